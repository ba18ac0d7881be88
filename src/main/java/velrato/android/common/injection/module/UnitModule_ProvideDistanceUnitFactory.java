/*
 * Chooses a DistanceUnit from a LengthUnitSystem; get throws, so callers use the static
 * provideDistanceUnit.
 */
package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;

import java.util.Objects;

/**
 * Dagger2 factory to provide the distance unit
 */
@DaggerGenerated
public final class UnitModule_ProvideDistanceUnitFactory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }

    /**
     * The module instance is only null-checked; the result depends solely on lengthUnitSystem, for
     * example an imperial system gives MILES and any other gives KM.
     */
    public static DistanceUnit provideDistanceUnit(UnitModule instance, LengthUnitSystem lengthUnitSystem) {
        Objects.requireNonNull(instance);
        DistanceUnit distanceUnit = lengthUnitSystem.isImperial() ? DistanceUnit.MILES : DistanceUnit.KM;
        // Both branches yield an enum constant, so this check passes whenever the ternary above
        // completes.
        return Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable @Provides method");
    }
}
