package velrato.android.features.zallafen.domain.heartrate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory for ZallaFenHeartRateInteractor, reached through the Factory interface.
 */
@DaggerGenerated
public final class ZallaFenHeartRateInteractor_Factory implements Factory<ZallaFenHeartRateInteractor> {
    @Override
    public final ZallaFenHeartRateInteractor get() {
        throw null;
    }
}
