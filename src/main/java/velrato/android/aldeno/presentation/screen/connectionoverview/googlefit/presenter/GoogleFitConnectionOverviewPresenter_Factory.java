/*
 * Dagger factory for GoogleFitConnectionOverviewPresenter whose get method creates the presenter
 * through its no-argument constructor, with no dependencies supplied to it.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class GoogleFitConnectionOverviewPresenter_Factory implements Factory {
    @Override
    public final Object get() {
        new GoogleFitConnectionOverviewPresenter();
        throw null;
    }
}
