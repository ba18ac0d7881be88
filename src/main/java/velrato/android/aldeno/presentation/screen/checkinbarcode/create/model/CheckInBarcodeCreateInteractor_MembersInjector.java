/*
 * Dagger members injector for CheckInBarcodeCreateInteractor, receiving its target as a plain
 * Object via raw MembersInjector.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.create.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodeCreateInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast requires a CheckInBarcodeCreateInteractor; any other non-null argument throws
    // ClassCastException.
    CheckInBarcodeCreateInteractor instance = (CheckInBarcodeCreateInteractor) o;
    throw null;
  }
}
