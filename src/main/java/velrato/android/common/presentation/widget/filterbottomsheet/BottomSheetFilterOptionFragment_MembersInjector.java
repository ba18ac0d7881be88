/*
 * Dagger MembersInjector for BottomSheetFilterOptionFragment; injectMembers injects nothing and
 * throws NullPointerException whenever a fragment is passed in.
 */
package velrato.android.common.presentation.widget.filterbottomsheet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BottomSheetFilterOptionFragment_MembersInjector implements MembersInjector<BottomSheetFilterOptionFragment> {
    @Override
    public void injectMembers(BottomSheetFilterOptionFragment instance) {
        throw null;
    }
}
