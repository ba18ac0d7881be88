/*
 * Dagger Factory for UserRequester; get() returns nothing, as throwing null raises a
 * NullPointerException on every call.
 */
package velrato.android.common.domain.api.user.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserRequester_Factory implements Factory<UserRequester> {
    @Override
    public UserRequester get() {
        throw null;
    }
}
