/*
 * Dagger factory for ConnectionOverviewAdapter whose get method invokes the adapter's no-argument
 * constructor, with no providers involved.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ConnectionOverviewAdapter_Factory implements Factory {
    @Override
    public final Object get() {
        new ConnectionOverviewAdapter();
        throw null;
    }
}
