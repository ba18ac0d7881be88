/*
 * Implements Dagger's Factory; get throws a NullPointerException through `throw null` and never
 * returns a value.
 */
package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityModule_ProvidesFragmentActivityFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
