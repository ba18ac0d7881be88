/*
 * Dagger Factory for IxreTixPresenter; get is the provider call Dagger makes whenever that
 * presenter is requested.
 */
package velrato.android.aldeno.presentation.screen.ixretix.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IxreTixPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new IxreTixPresenter();
    throw null;
  }
}
