package velrato.android.aldeno.presentation.screen.cytalix.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Provides CytaLixPresenter instances through the Dagger Factory interface.
 */
@DaggerGenerated
public final class CytaLixPresenter_Factory implements Factory {
    @Override
    public final Object get() {
        // The presenter is constructed with no arguments; its dependencies arrive by member
        // injection.
        new CytaLixPresenter();
        throw null;
    }
}
