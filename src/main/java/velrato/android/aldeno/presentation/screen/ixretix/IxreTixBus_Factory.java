/*
 * Dagger factory that supplies IxreTixBus, building a fresh instance through its no-argument
 * constructor on every get call.
 */
package velrato.android.aldeno.presentation.screen.ixretix;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class IxreTixBus_Factory implements Factory<IxreTixBus> {

    public static final class InstanceHolder {
    }

    @Override
    public final IxreTixBus get() {
        return new IxreTixBus();
    }
}
