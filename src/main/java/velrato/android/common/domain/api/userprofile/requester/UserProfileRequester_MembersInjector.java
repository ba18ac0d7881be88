/*
 * Dagger MembersInjector for UserProfileRequester; injectMembers sets no fields, because throwing
 * null raises a NullPointerException every time it is called.
 */
package velrato.android.common.domain.api.userprofile.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserProfileRequester_MembersInjector implements MembersInjector<UserProfileRequester> {
    @Override
    public void injectMembers(UserProfileRequester instance) {
        throw null;
    }
}
