/*
 * Chooses a WeightUnit from a WeightUnitSystem; get throws, so callers use the static
 * provideWeightUnit.
 */
package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;

import java.util.Objects;

/**
 * Dagger2 factory to provide the weight unit
 */
@DaggerGenerated
public final class UnitModule_ProvideWeightUnitFactory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }

    /**
     * The module is only null-checked; an imperial weight system gives LBS, otherwise KG, and a
     * null weightUnitSystem throws on isImperial.
     */
    public static WeightUnit provideWeightUnit(UnitModule instance, WeightUnitSystem weightUnitSystem) {
        Objects.requireNonNull(instance);
        WeightUnit weightUnit = weightUnitSystem.isImperial() ? WeightUnit.LBS : WeightUnit.KG;
        return Objects.requireNonNull(weightUnit, "Cannot return null from a non-@Nullable @Provides method");
    }
}
