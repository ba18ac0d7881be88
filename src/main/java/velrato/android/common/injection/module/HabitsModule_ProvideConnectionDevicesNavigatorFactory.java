package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * {@link HabitsModule_ProvideConnectionDevicesNavigatorFactory} implementation of {@link Factory}
 * Used to provide the connection devices navigator
 */
@DaggerGenerated
public final class HabitsModule_ProvideConnectionDevicesNavigatorFactory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
