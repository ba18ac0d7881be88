/*
 * Dagger members injector for CheckInBarcodesPresenter, accepting the target as Object through raw
 * MembersInjector.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodesPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Only a CheckInBarcodesPresenter passes this cast; a mismatched non-null argument throws
    // ClassCastException.
    CheckInBarcodesPresenter instance = (CheckInBarcodesPresenter) o;
    throw null;
  }
}
