/*
 * Dagger factory that supplies CheckInBarcodeDataMapper objects through the mapper's no-argument
 * constructor.
 */
package velrato.android.common.domain.db.checkinbarcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CheckInBarcodeDataMapper_Factory implements Factory {

    @Override
    public final Object get() {
        // Each call builds a fresh mapper, and nothing is cached.
        return new CheckInBarcodeDataMapper();
    }

    public static final class InstanceHolder {
    }
}
