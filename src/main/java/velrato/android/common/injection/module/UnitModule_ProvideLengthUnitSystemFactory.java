/*
 * Reads the length preference from the app's shared prefs and maps it to a LengthUnitSystem. The
 * static provideLengthUnitSystem does the work, and get calls it with null.
 */
package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;

import java.util.Objects;

/**
 * Dagger2 factory to provide the UnitSystem
 */
@DaggerGenerated
public final class UnitModule_ProvideLengthUnitSystemFactory implements Factory {

    @Override
    public final Object get() {
        // With a null instance, requireNonNull in provideLengthUnitSystem throws a
        // NullPointerException before the prefs are read, so the next line is not reached.
        provideLengthUnitSystem(null);
        throw null;
    }

    public static LengthUnitSystem provideLengthUnitSystem(UnitModule instance) {
        Objects.requireNonNull(instance);
        // Read fresh on each call: a metric flag of true gives METRIC, and false gives IMPERIAL,
        // so a changed preference shows on the next call.
        LengthUnitSystem lengthUnitSystem = VelratoAppBase.Companion.getPrefs().isLengthUnitSystemMetric()
                ? LengthUnitSystem.METRIC : LengthUnitSystem.IMPERIAL;
        return Objects.requireNonNull(lengthUnitSystem, "Cannot return null from a non-@Nullable @Provides method");
    }
}
