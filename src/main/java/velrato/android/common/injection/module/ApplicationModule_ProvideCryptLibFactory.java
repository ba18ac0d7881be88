/*
 * Implements Dagger's Factory; get is annotated @Nullable, yet it throws a NullPointerException
 * and returns nothing.
 */
package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class ApplicationModule_ProvideCryptLibFactory implements Factory {
    @Override
    @Nullable
    public final Object get() {
        throw null;
    }
}
