package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * {@link TrainingNavigationModule_ProvideProgressNavigatorFactory} implementation of {@link Factory}
 * which provides the training module's navigator
 */
@DaggerGenerated
public final class TrainingNavigationModule_ProvideProgressNavigatorFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
