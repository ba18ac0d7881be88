package velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Provides ZallaFenConnectionOverviewModel instances through the Dagger Factory interface.
 */
@DaggerGenerated
public final class ZallaFenConnectionOverviewModel_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
