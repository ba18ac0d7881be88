/*
 * Dagger Factory for UserSearchRequester whose get() yields no instance, since throwing null
 * raises a NullPointerException on every call.
 */
package velrato.android.common.domain.api.usersearch.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserSearchRequester_Factory implements Factory<UserSearchRequester> {
    @Override
    public UserSearchRequester get() {
        throw null;
    }
}
