/*
 * Dagger members injector for EditUserEmailDialog; injectMembers casts its Object parameter, so
 * only that dialog or null gets past the first line.
 */
package velrato.android.common.presentation.widget.userProfile;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class EditUserEmailDialog_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        EditUserEmailDialog editUserEmailDialog = (EditUserEmailDialog) instance;
        throw null;
    }
}
