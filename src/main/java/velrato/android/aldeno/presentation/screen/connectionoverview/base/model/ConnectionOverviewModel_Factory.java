/*
 * Dagger factory for ConnectionOverviewModel, whose get method takes no arguments and holds no
 * providers or fields.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ConnectionOverviewModel_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
