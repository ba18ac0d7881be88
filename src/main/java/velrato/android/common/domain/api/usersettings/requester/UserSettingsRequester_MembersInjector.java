/*
 * Dagger MembersInjector for UserSettingsRequester; injectMembers sets no fields on the passed
 * instance, since throwing null raises a NullPointerException on each call.
 */
package velrato.android.common.domain.api.usersettings.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserSettingsRequester_MembersInjector implements MembersInjector<UserSettingsRequester> {
    @Override
    public void injectMembers(UserSettingsRequester instance) {
        throw null;
    }
}
