/*
 * Dagger members injector for CheckInBarcodeDeleteInteractor, taking its target as a plain Object
 * through raw MembersInjector.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodeDeleteInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast requires a CheckInBarcodeDeleteInteractor; any other non-null argument throws
    // ClassCastException.
    CheckInBarcodeDeleteInteractor instance = (CheckInBarcodeDeleteInteractor) o;
    throw null;
  }
}
