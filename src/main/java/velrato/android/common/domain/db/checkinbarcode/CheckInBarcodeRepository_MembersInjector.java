/*
 * Dagger members injector for CheckInBarcodeRepository, reached through the MembersInjector
 * interface.
 */
package velrato.android.common.domain.db.checkinbarcode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CheckInBarcodeRepository_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Arguments of any other type fail here with ClassCastException.
        CheckInBarcodeRepository instance = (CheckInBarcodeRepository) o;
        throw null;
    }
}
