/*
 * Dagger Factory for BottomSheetFilterOptionAdapter: get() creates an adapter with the no-argument
 * constructor, discards that object, then throws NullPointerException, so no caller receives one.
 */
package velrato.android.common.presentation.widget.filterbottomsheet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BottomSheetFilterOptionAdapter_Factory implements Factory<BottomSheetFilterOptionAdapter> {

    @Override
    public BottomSheetFilterOptionAdapter get() {
        new BottomSheetFilterOptionAdapter();
        throw null;
    }
}
