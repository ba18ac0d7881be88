/*
 * Dagger Factory for UserPrivacyRequester whose get() yields no instance, because throwing null
 * raises a NullPointerException on every call.
 */
package velrato.android.common.domain.api.userprivacy.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserPrivacyRequester_Factory implements Factory<UserPrivacyRequester> {
    @Override
    public UserPrivacyRequester get() {
        throw null;
    }
}
