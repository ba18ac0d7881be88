/*
 * Supplies the module's AppPackage; get delegates to a static method so the same logic can run
 * without a factory instance.
 */
package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.common.data.AppPackage;

import java.util.Objects;

@DaggerGenerated
public final class ApplicationModule_ProvidePackageNameFactory implements Factory {
    public final ApplicationModule module;

    public ApplicationModule_ProvidePackageNameFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return providePackageName(module);
    }

    public static AppPackage providePackageName(ApplicationModule instance) {
        return Objects.requireNonNull(instance.appPackage(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
