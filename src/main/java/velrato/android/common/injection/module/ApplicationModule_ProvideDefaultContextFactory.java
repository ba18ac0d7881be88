/*
 * Returns the same module.context field that the application-context factory reads, with the same
 * null check and message.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class ApplicationModule_ProvideDefaultContextFactory implements Factory {
    public final ApplicationModule module;

    public ApplicationModule_ProvideDefaultContextFactory(ApplicationModule module) {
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
