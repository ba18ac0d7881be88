/*
 * Dagger members injector for BrandAwareTextView; injectMembers accepts Object, so the cast to
 * BrandAwareTextView is where a wrong type fails.
 */
package velrato.android.common.presentation.widget.text;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareTextView_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) instance;
        throw null;
    }
}
