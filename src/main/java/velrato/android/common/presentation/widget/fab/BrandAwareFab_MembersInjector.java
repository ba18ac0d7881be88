/*
 * Dagger MembersInjector for BrandAwareFab; injectMembers assigns nothing and throws
 * NullPointerException on each call.
 */
package velrato.android.common.presentation.widget.fab;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareFab_MembersInjector implements MembersInjector<BrandAwareFab> {
    @Override
    public void injectMembers(BrandAwareFab instance) {
        throw null;
    }
}
