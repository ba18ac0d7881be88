/*
 * Dagger factory for ConnectionHeaderItemDelegateAdapter: each get call constructs and returns a
 * separate adapter, since the constructor needs no dependencies.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ConnectionHeaderItemDelegateAdapter_Factory implements Factory {

    public static final class InstanceHolder {
    }

    @Override
    public final Object get() {
        return new ConnectionHeaderItemDelegateAdapter();
    }
}
