/*
 * Dagger members injector for BrandAwareStatusBar; because the interface is used raw,
 * injectMembers takes Object and casts it to the view type.
 */
package velrato.android.common.presentation.widget.statusbar;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareStatusBar_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        BrandAwareStatusBar brandAwareStatusBar = (BrandAwareStatusBar) instance;
        throw null;
    }
}
