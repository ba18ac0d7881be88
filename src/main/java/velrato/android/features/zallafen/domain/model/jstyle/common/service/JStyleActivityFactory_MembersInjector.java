/*
 * Dagger-generated MembersInjector typed to JStyleActivityFactory, so Dagger reaches member
 * injection for that object through the MembersInjector interface.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class JStyleActivityFactory_MembersInjector implements MembersInjector<JStyleActivityFactory> {
    @Override
    public final void injectMembers(JStyleActivityFactory instance) {
        throw null;
    }
}
