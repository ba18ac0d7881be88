/*
 * Dagger members injector for InsertCheckInBarcodes, reached through the MembersInjector
 * interface.
 */
package velrato.android.common.domain.db.checkinbarcode.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class InsertCheckInBarcodes_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Arguments of any other type fail here with ClassCastException.
        InsertCheckInBarcodes instance = (InsertCheckInBarcodes) o;
        throw null;
    }
}
