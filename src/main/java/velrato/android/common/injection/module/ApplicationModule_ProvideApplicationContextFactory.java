/*
 * Returns the Context held by an ApplicationModule and turns a null context into a
 * NullPointerException.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory {
    public final ApplicationModule module;

    public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Context instance = module.context;
        // A null module.context fails here with the given message, so callers never receive null
        // from get.
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
