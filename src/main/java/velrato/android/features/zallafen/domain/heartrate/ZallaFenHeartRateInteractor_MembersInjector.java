package velrato.android.features.zallafen.domain.heartrate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger member injector for ZallaFenHeartRateInteractor; the same class also has a factory.
 */
@DaggerGenerated
public final class ZallaFenHeartRateInteractor_MembersInjector implements MembersInjector<ZallaFenHeartRateInteractor> {
    @Override
    public final void injectMembers(ZallaFenHeartRateInteractor instance) {
        throw null;
    }
}
