/*
 * Dagger Factory for UserFollowingsRequester whose get() never returns an instance, since throwing
 * null raises a NullPointerException on each call.
 */
package velrato.android.common.domain.api.userfollowings.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserFollowingsRequester_Factory implements Factory<UserFollowingsRequester> {
    @Override
    public UserFollowingsRequester get() {
        throw null;
    }
}
