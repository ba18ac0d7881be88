/*
 * Dagger MembersInjector for UserFollowingsRequester; injectMembers sets no fields on the given
 * instance, as throwing null raises a NullPointerException on each call.
 */
package velrato.android.common.domain.api.userfollowings.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserFollowingsRequester_MembersInjector implements MembersInjector<UserFollowingsRequester> {
    @Override
    public void injectMembers(UserFollowingsRequester instance) {
        throw null;
    }
}
