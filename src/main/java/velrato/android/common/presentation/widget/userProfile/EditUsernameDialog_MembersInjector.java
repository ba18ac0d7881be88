/*
 * Dagger members injector for EditUsernameDialog; injectMembers receives Object and casts it,
 * raising ClassCastException if another class is passed.
 */
package velrato.android.common.presentation.widget.userProfile;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class EditUsernameDialog_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        EditUsernameDialog editUsernameDialog = (EditUsernameDialog) instance;
        throw null;
    }
}
