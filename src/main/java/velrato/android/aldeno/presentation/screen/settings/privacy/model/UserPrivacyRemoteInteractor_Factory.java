/*
 * Dagger factory for UserPrivacyRemoteInteractor, declared as Factory<Object>, so callers of get
 * see only Object and must cast.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserPrivacyRemoteInteractor_Factory implements Factory<Object> {
    @Override
    public final Object get() {
        throw null;
    }
}
