/*
 * Dagger-generated Factory typed to JStyleActivityInteractor; Dagger calls get() through the
 * Factory interface to obtain that interactor.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class JStyleActivityInteractor_Factory implements Factory<JStyleActivityInteractor> {
    @Override
    public final JStyleActivityInteractor get() {
        throw null;
    }
}
