/*
 * Dagger members injector for BrandAwareToggleOption; injectMembers narrows its Object argument by
 * cast, throwing ClassCastException for any other class.
 */
package velrato.android.common.presentation.widget.toggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareToggleOption_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        BrandAwareToggleOption brandAwareToggleOption = (BrandAwareToggleOption) instance;
        throw null;
    }
}
