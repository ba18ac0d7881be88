/*
 * Supplies the input method manager by asking the module's context for the system service on every
 * get(). No instance is cached, so each call repeats the lookup.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

/**
 * Dagger factory for the input method manager, taken from the application module's context.
 */
@DaggerGenerated
public final class ApplicationModule_ProvidesInputMethodManagerFactory implements Factory<InputMethodManager> {
    public final ApplicationModule module;

    public ApplicationModule_ProvidesInputMethodManagerFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public final InputMethodManager get() {
        InputMethodManager instance = (InputMethodManager) module.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the platform returns null for this service, NullPointerException is thrown here
        // instead of a null reaching the caller.
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
