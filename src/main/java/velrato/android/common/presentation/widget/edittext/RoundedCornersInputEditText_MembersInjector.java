/*
 * Dagger MembersInjector for RoundedCornersInputEditText; injectMembers sets no field and throws
 * NullPointerException whenever it is invoked.
 */
package velrato.android.common.presentation.widget.edittext;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class RoundedCornersInputEditText_MembersInjector implements MembersInjector<RoundedCornersInputEditText> {
    @Override
    public void injectMembers(RoundedCornersInputEditText instance) {
        throw null;
    }
}
