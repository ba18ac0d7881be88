/*
 * Dagger members injector for BrandAwareSubHeaderView; injectMembers casts its Object argument, so
 * callers must pass that view or get ClassCastException.
 */
package velrato.android.common.presentation.widget.subheader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareSubHeaderView_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        BrandAwareSubHeaderView brandAwareSubHeaderView = (BrandAwareSubHeaderView) instance;
        throw null;
    }
}
