/*
 * Dagger factory for GoogleFitConnectionOverviewModel; get has no parameters, and the class holds
 * no fields or providers.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class GoogleFitConnectionOverviewModel_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
