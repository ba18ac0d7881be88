/*
 * Implements Dagger's MembersInjector for BrandAwareBaseDialog; injectMembers sets nothing and
 * throws NullPointerException whenever it is called.
 */
package velrato.android.common.presentation.widget.dialog.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareBaseDialog_MembersInjector implements MembersInjector<BrandAwareBaseDialog> {
    @Override
    public void injectMembers(BrandAwareBaseDialog instance) {
        throw null;
    }
}
