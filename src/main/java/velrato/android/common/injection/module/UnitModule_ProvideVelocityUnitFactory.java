/*
 * Chooses a VelocityUnit from a LengthUnitSystem; get throws, so callers use the static
 * provideVelocityUnit.
 */
package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;

import java.util.Objects;

/**
 * Dagger2 factory to provide the velocity unit
 */
@DaggerGenerated
public final class UnitModule_ProvideVelocityUnitFactory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }

    /**
     * The module is only null-checked; an imperial length system gives MPH, and anything else,
     * including metric, gives KPH.
     */
    public static VelocityUnit provideVelocityUnit(UnitModule instance, LengthUnitSystem lengthUnitSystem) {
        Objects.requireNonNull(instance);
        VelocityUnit velocityUnit = lengthUnitSystem.isImperial() ? VelocityUnit.MPH : VelocityUnit.KPH;
        // Both branches yield an enum constant, so this check passes whenever the ternary
        // completes.
        return Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable @Provides method");
    }
}
