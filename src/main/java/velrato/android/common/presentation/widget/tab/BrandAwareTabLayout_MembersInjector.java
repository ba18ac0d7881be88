/*
 * Dagger members injector for BrandAwareTabLayout; injectMembers casts its Object argument, and a
 * null argument passes the cast unchanged.
 */
package velrato.android.common.presentation.widget.tab;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareTabLayout_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        BrandAwareTabLayout brandAwareTabLayout = (BrandAwareTabLayout) instance;
        throw null;
    }
}
