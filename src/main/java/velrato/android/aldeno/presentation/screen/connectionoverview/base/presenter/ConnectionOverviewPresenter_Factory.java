/*
 * Dagger factory for ConnectionOverviewPresenter whose get method calls the presenter's
 * no-argument constructor without passing any injected dependencies.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ConnectionOverviewPresenter_Factory implements Factory {
    @Override
    public final Object get() {
        new ConnectionOverviewPresenter();
        throw null;
    }
}
