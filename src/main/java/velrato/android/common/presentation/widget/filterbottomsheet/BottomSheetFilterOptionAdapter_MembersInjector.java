/*
 * Dagger MembersInjector for BottomSheetFilterOptionAdapter; injectMembers writes no field and
 * throws NullPointerException whatever adapter instance it is given.
 */
package velrato.android.common.presentation.widget.filterbottomsheet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BottomSheetFilterOptionAdapter_MembersInjector implements MembersInjector<BottomSheetFilterOptionAdapter> {
    @Override
    public void injectMembers(BottomSheetFilterOptionAdapter instance) {
        throw null;
    }
}
