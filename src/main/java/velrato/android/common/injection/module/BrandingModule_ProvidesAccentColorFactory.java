package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger 2 factory to provide the accent color
 */
@DaggerGenerated
public final class BrandingModule_ProvidesAccentColorFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
