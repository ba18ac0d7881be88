/*
 * Dagger members injector for UserPrivacySettingsActivity; injectMembers casts its untyped Object
 * argument to the activity, so other types raise ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserPrivacySettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        UserPrivacySettingsActivity userPrivacySettingsActivity = (UserPrivacySettingsActivity) obj;
        throw null;
    }
}
