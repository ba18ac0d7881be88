/*
 * Reads the weight preference from the app's shared prefs and maps it to a WeightUnitSystem. The
 * static provideWeightUnitSystem does the work, and get calls it with null.
 */
package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;

import java.util.Objects;

/**
 * Dagger 2 factory to provide the UnitSystem
 */
@DaggerGenerated
public final class UnitModule_ProvideWeightUnitSystemFactory implements Factory {

    @Override
    public final Object get() {
        // With a null instance, requireNonNull in provideWeightUnitSystem throws a
        // NullPointerException before the prefs are read, so the next line is not reached.
        provideWeightUnitSystem(null);
        throw null;
    }

    public static WeightUnitSystem provideWeightUnitSystem(UnitModule instance) {
        Objects.requireNonNull(instance);
        // Read fresh on each call: a metric flag of true gives METRIC, and false gives IMPERIAL,
        // independently of the length preference.
        WeightUnitSystem weightUnitSystem = VelratoAppBase.Companion.getPrefs().isWeightUnitSystemMetric()
                ? WeightUnitSystem.METRIC : WeightUnitSystem.IMPERIAL;
        return Objects.requireNonNull(weightUnitSystem, "Cannot return null from a non-@Nullable @Provides method");
    }
}
