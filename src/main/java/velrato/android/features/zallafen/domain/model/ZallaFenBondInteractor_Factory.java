package velrato.android.features.zallafen.domain.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory for ZallaFenBondInteractor. That class has a public no-argument constructor.
 */
@DaggerGenerated
public final class ZallaFenBondInteractor_Factory implements Factory<ZallaFenBondInteractor> {
    @Override
    public final ZallaFenBondInteractor get() {
        new ZallaFenBondInteractor();
        throw null;
    }
}
