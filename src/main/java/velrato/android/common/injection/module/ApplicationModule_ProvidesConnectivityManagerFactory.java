/*
 * Supplies the connectivity manager by looking up the system service on the module's context each
 * time get() runs. The factory keeps only the module and caches nothing.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

/**
 * Dagger factory for the connectivity manager, taken from the application module's context.
 */
@DaggerGenerated
public final class ApplicationModule_ProvidesConnectivityManagerFactory implements Factory<ConnectivityManager> {
    public final ApplicationModule module;

    public ApplicationModule_ProvidesConnectivityManagerFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public final ConnectivityManager get() {
        ConnectivityManager instance = (ConnectivityManager) module.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service makes this throw NullPointerException with the non-@Nullable message, so
        // callers never receive null.
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
