/*
 * Dagger factory for MessageInteractor; get takes no arguments and draws on no providers.
 */
package velrato.android.aldeno.presentation.screen.cytalix.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MessageInteractor_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
