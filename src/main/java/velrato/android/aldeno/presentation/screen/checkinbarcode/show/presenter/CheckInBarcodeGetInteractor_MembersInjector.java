/*
 * Dagger members injector for CheckInBarcodeGetInteractor, typed as a raw MembersInjector over
 * Object.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodeGetInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Narrows the argument to CheckInBarcodeGetInteractor; other non-null types fail with
    // ClassCastException.
    CheckInBarcodeGetInteractor instance = (CheckInBarcodeGetInteractor) o;
    throw null;
  }
}
