/*
 * Dagger Factory for StreamItemDetailPresenter; its get method begins by calling the presenter's
 * no-argument constructor.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreamItemDetailPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new StreamItemDetailPresenter();
    throw null;
  }
}
