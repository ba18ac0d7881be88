/*
 * Dagger members injector for CheckInBarcodeFragment, receiving the target as Object via raw
 * MembersInjector.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show._page.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodeFragment_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Requires a CheckInBarcodeFragment; a non-null argument of another type throws
    // ClassCastException here.
    CheckInBarcodeFragment instance = (CheckInBarcodeFragment) o;
    throw null;
  }
}
