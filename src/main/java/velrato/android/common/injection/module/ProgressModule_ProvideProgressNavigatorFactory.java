package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * {@link ProgressModule_ProvideProgressNavigatorFactory} implementation of {@link Factory}
 * which provides the progress navigator
 */
@DaggerGenerated
public final class ProgressModule_ProvideProgressNavigatorFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
