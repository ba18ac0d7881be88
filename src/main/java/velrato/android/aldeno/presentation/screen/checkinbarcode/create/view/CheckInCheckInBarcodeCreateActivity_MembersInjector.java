/*
 * Dagger members injector for CheckInCheckInBarcodeCreateActivity, accepting its target as Object
 * through the raw MembersInjector interface.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.create.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInCheckInBarcodeCreateActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Only a CheckInCheckInBarcodeCreateActivity passes this cast; other non-null objects throw
    // ClassCastException.
    CheckInCheckInBarcodeCreateActivity instance = (CheckInCheckInBarcodeCreateActivity) o;
    throw null;
  }
}
