/*
 * Dagger members injector for EditNameDialog; injectMembers takes Object under the raw interface
 * and casts it to the dialog class.
 */
package velrato.android.common.presentation.widget.userProfile;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class EditNameDialog_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        EditNameDialog editNameDialog = (EditNameDialog) instance;
        throw null;
    }
}
