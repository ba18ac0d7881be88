/*
 * Supplies the Wi-Fi manager by looking up the system service on the module's context each time
 * get() runs, caching nothing.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import android.net.wifi.WifiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

/**
 * Dagger factory for the Wi-Fi manager, taken from the application module's context.
 */
@DaggerGenerated
public final class ApplicationModule_ProvidesWifiManagerFactory implements Factory<WifiManager> {
    public final ApplicationModule module;

    public ApplicationModule_ProvidesWifiManagerFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public final WifiManager get() {
        WifiManager instance = (WifiManager) module.context.getSystemService(Context.WIFI_SERVICE);
        // A null from the lookup throws NullPointerException here, so get() never returns null.
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
