/*
 * Dagger MembersInjector for BrandAwareRadioButtonView; injectMembers sets nothing and throws
 * NullPointerException whenever a view is passed.
 */
package velrato.android.common.presentation.widget.radio;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareRadioButtonView_MembersInjector implements MembersInjector<BrandAwareRadioButtonView> {
    @Override
    public void injectMembers(BrandAwareRadioButtonView instance) {
        throw null;
    }
}
