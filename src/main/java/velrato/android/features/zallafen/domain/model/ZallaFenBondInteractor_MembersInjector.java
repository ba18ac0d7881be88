package velrato.android.features.zallafen.domain.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger member injector for ZallaFenBondInteractor, tied to that type through its type argument.
 */
@DaggerGenerated
public final class ZallaFenBondInteractor_MembersInjector implements MembersInjector<ZallaFenBondInteractor> {
    @Override
    public final void injectMembers(ZallaFenBondInteractor instance) {
        throw null;
    }
}
