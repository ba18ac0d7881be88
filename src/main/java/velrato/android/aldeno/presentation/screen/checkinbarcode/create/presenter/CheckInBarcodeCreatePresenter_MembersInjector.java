/*
 * Dagger members injector for CheckInBarcodeCreatePresenter, taking the target as Object through
 * raw MembersInjector.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.create.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodeCreatePresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Narrows the argument to CheckInBarcodeCreatePresenter; a non-null object of another type
    // fails with ClassCastException.
    CheckInBarcodeCreatePresenter instance = (CheckInBarcodeCreatePresenter) o;
    throw null;
  }
}
