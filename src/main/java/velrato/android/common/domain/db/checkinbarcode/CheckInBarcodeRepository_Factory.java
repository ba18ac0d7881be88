/*
 * Dagger factory binding declared for CheckInBarcodeRepository, whose get() constructs no
 * instance.
 */
package velrato.android.common.domain.db.checkinbarcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CheckInBarcodeRepository_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
