/*
 * Dagger Factory for UserSettingsRequester whose get() never returns an instance, because throwing
 * null raises a NullPointerException on each call.
 */
package velrato.android.common.domain.api.usersettings.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserSettingsRequester_Factory implements Factory<UserSettingsRequester> {
    @Override
    public UserSettingsRequester get() {
        throw null;
    }
}
