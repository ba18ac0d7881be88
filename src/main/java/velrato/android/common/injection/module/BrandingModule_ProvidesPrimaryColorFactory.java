package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger 2 factory to provide the primary color
 */
@DaggerGenerated
public final class BrandingModule_ProvidesPrimaryColorFactory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
