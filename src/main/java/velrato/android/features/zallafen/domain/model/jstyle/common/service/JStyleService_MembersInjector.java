/*
 * Dagger-generated MembersInjector typed to JStyleService, giving Dagger member injection for that
 * service through the MembersInjector interface.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class JStyleService_MembersInjector implements MembersInjector<JStyleService> {
    @Override
    public final void injectMembers(JStyleService instance) {
        throw null;
    }
}
