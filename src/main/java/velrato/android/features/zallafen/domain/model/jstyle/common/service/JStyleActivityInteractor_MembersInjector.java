/*
 * Dagger-generated MembersInjector typed to JStyleActivityInteractor, so Dagger reaches member
 * injection for that interactor through the MembersInjector interface.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class JStyleActivityInteractor_MembersInjector implements MembersInjector<JStyleActivityInteractor> {
    @Override
    public final void injectMembers(JStyleActivityInteractor instance) {
        throw null;
    }
}
