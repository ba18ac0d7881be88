/*
 * Dagger-generated Factory typed to PacketReceiver, whose get() constructs a PacketReceiver
 * through its no-argument constructor.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PacketReceiver_Factory implements Factory<PacketReceiver> {
    @Override
    public final PacketReceiver get() {
        new PacketReceiver();
        throw null;
    }
}
