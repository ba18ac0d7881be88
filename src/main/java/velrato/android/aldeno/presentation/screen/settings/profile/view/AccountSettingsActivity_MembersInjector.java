/*
 * Dagger members injector for AccountSettingsActivity; injectMembers takes an untyped Object and
 * casts it to the activity, so other types raise ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AccountSettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        AccountSettingsActivity accountSettingsActivity = (AccountSettingsActivity) obj;
        throw null;
    }
}
