/*
 * Dagger MembersInjector for BrandAwareImageView whose injectMembers throws NullPointerException
 * instead of setting any member.
 */
package velrato.android.common.presentation.widget.image;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareImageView_MembersInjector implements MembersInjector<BrandAwareImageView> {
    @Override
    public void injectMembers(BrandAwareImageView instance) {
        throw null;
    }
}
