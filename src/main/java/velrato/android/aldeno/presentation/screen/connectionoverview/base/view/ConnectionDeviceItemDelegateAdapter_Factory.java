/*
 * Dagger factory for ConnectionDeviceItemDelegateAdapter; get takes no arguments and the class
 * keeps no state.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ConnectionDeviceItemDelegateAdapter_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
