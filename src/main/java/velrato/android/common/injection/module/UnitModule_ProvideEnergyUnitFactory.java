package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger2 factory to provide the energy unit
 */
@DaggerGenerated
public final class UnitModule_ProvideEnergyUnitFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
