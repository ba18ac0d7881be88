/*
 * Dagger MembersInjector for UserPrivacyRequester; injectMembers fills no fields, since throwing
 * null raises a NullPointerException whenever it runs.
 */
package velrato.android.common.domain.api.userprivacy.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserPrivacyRequester_MembersInjector implements MembersInjector<UserPrivacyRequester> {
    @Override
    public void injectMembers(UserPrivacyRequester instance) {
        throw null;
    }
}
