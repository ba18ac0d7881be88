/*
 * Dagger members injector for CheckInBarcodePresenter, typed as a raw MembersInjector over Object.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show._page.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodePresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast requires a CheckInBarcodePresenter; a mismatched non-null argument throws
    // ClassCastException.
    CheckInBarcodePresenter instance = (CheckInBarcodePresenter) o;
    throw null;
  }
}
