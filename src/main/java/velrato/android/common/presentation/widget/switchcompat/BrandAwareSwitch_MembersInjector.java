/*
 * Dagger members injector for BrandAwareSwitch; the raw MembersInjector signature gives
 * injectMembers an Object, which it casts to the switch.
 */
package velrato.android.common.presentation.widget.switchcompat;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareSwitch_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        BrandAwareSwitch brandAwareSwitch = (BrandAwareSwitch) instance;
        throw null;
    }
}
