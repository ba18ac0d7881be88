package velrato.android.features.zallafen.domain.heartrate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger member injector for ZallaFenHeartRateSessionService, tied to that service through its
 * type argument.
 */
@DaggerGenerated
public final class ZallaFenHeartRateSessionService_MembersInjector implements MembersInjector<ZallaFenHeartRateSessionService> {
    @Override
    public final void injectMembers(ZallaFenHeartRateSessionService instance) {
        throw null;
    }
}
