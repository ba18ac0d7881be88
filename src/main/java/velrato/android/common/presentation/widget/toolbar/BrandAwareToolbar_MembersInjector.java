/*
 * Dagger members injector for BrandAwareToolbar; injectMembers casts the given Object to the
 * toolbar type as its first step.
 */
package velrato.android.common.presentation.widget.toolbar;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareToolbar_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        BrandAwareToolbar brandAwareToolbar = (BrandAwareToolbar) instance;
        throw null;
    }
}
