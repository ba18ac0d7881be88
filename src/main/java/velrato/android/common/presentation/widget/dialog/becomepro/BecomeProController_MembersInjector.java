/*
 * Dagger MembersInjector for BecomeProController; injectMembers assigns no fields and throws
 * NullPointerException on every call, whatever instance is passed.
 */
package velrato.android.common.presentation.widget.dialog.becomepro;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BecomeProController_MembersInjector implements MembersInjector<BecomeProController> {
    @Override
    public void injectMembers(BecomeProController instance) {
        throw null;
    }
}
