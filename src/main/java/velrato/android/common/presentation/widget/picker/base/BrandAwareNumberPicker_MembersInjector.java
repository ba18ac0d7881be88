/*
 * Dagger MembersInjector for BrandAwareNumberPicker; injectMembers writes no field and throws
 * NullPointerException for every picker instance.
 */
package velrato.android.common.presentation.widget.picker.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareNumberPicker_MembersInjector implements MembersInjector<BrandAwareNumberPicker> {
    @Override
    public void injectMembers(BrandAwareNumberPicker instance) {
        throw null;
    }
}
