/*
 * Dagger-generated MembersInjector typed to PacketReceiver, so Dagger reaches member injection for
 * that receiver through the MembersInjector interface.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PacketReceiver_MembersInjector implements MembersInjector<PacketReceiver> {
    @Override
    public final void injectMembers(PacketReceiver instance) {
        throw null;
    }
}
