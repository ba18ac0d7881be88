/*
 * Implements Dagger's Factory; get raises a NullPointerException through `throw null` and returns
 * nothing.
 */
package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ApplicationModule_ProvidesCleanerFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
