/*
 * Dagger MembersInjector for UserRequester; injectMembers sets no fields, because throwing null
 * raises a NullPointerException whenever it is called.
 */
package velrato.android.common.domain.api.user.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserRequester_MembersInjector implements MembersInjector<UserRequester> {
    @Override
    public void injectMembers(UserRequester instance) {
        throw null;
    }
}
