/*
 * Dagger MembersInjector for BrandAwareFabMenu whose injectMembers throws NullPointerException
 * instead of injecting any member.
 */
package velrato.android.common.presentation.widget.fab;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareFabMenu_MembersInjector implements MembersInjector<BrandAwareFabMenu> {
    @Override
    public void injectMembers(BrandAwareFabMenu instance) {
        throw null;
    }
}
