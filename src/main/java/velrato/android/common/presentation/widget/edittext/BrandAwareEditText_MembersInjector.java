/*
 * Dagger MembersInjector for BrandAwareEditText whose injectMembers throws NullPointerException
 * rather than setting any field.
 */
package velrato.android.common.presentation.widget.edittext;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareEditText_MembersInjector implements MembersInjector<BrandAwareEditText> {
    @Override
    public void injectMembers(BrandAwareEditText instance) {
        throw null;
    }
}
