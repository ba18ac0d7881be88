/*
 * Dagger members injector for BrandAwareSwipeRefreshLayout, marked @DaggerGenerated; injectMembers
 * takes Object and casts it to the layout type as its first step.
 */
package velrato.android.common.presentation.widget.swiperefreshlayout;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareSwipeRefreshLayout_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout = (BrandAwareSwipeRefreshLayout) instance;
        throw null;
    }
}
