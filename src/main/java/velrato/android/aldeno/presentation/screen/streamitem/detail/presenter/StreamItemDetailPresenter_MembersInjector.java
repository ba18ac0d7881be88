/*
 * Dagger member injector for StreamItemDetailPresenter; it receives an existing presenter as an
 * untyped Object.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreamItemDetailPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Because the cast comes first, a mismatched object fails with ClassCastException before
    // anything else runs.
    StreamItemDetailPresenter instance = (StreamItemDetailPresenter) o;
    throw null;
  }
}
