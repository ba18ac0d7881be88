package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * {@link ProModule_ProvideProNavigatorFactory} implementation of {@link Factory}
 * Used to provide the pro navigator
 */
@DaggerGenerated
public final class ProModule_ProvideProNavigatorFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
