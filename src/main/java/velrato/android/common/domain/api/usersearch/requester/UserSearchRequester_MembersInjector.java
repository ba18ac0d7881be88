/*
 * Dagger MembersInjector for UserSearchRequester; injectMembers fills no fields, as throwing null
 * raises a NullPointerException whenever it is called.
 */
package velrato.android.common.domain.api.usersearch.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserSearchRequester_MembersInjector implements MembersInjector<UserSearchRequester> {
    @Override
    public void injectMembers(UserSearchRequester instance) {
        throw null;
    }
}
