/*
 * Dagger MembersInjector for BrandAwareFilterButton whose injectMembers sets no field and throws
 * NullPointerException on every call.
 */
package velrato.android.common.presentation.widget.filterbutton;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareFilterButton_MembersInjector implements MembersInjector<BrandAwareFilterButton> {
    @Override
    public void injectMembers(BrandAwareFilterButton instance) {
        throw null;
    }
}
