/*
 * Returns the FragmentActivity stored in an ActivityModule and rejects a null activity with a
 * NullPointerException.
 */
package velrato.android.common.injection.module;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class ActivityModule_ProvidesActivityFactory implements Factory {
    public final ActivityModule module;

    public ActivityModule_ProvidesActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        FragmentActivity instance = module.activity;
        // If the module's activity is null, this throws a NullPointerException with the given
        // message instead of handing null to the caller.
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
