/*
 * Dagger Factory for UserProfileRequester whose get() never returns an instance, as throwing null
 * raises a NullPointerException on each call.
 */
package velrato.android.common.domain.api.userprofile.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserProfileRequester_Factory implements Factory<UserProfileRequester> {
    @Override
    public UserProfileRequester get() {
        throw null;
    }
}
