/*
 * Dagger factory for UserPrivacySettingsModel, typed as Factory<Object>; get runs the model's
 * no-argument constructor.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserPrivacySettingsModel_Factory implements Factory<Object> {
    @Override
    public final Object get() {
        new UserPrivacySettingsModel();
        throw null;
    }
}
