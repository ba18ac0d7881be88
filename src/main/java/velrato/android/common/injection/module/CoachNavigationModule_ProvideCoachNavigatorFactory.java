package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * {@link CoachNavigationModule_ProvideCoachNavigatorFactory} implementation of {@link Factory}
 * Used to provide the coach navigator
 */
@DaggerGenerated
public final class CoachNavigationModule_ProvideCoachNavigatorFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
