/*
 * Dagger members injector for UserPrivacySettingsModel; injectMembers accepts a raw Object and
 * casts it to the model, so other types raise ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserPrivacySettingsModel_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        UserPrivacySettingsModel userPrivacySettingsModel = (UserPrivacySettingsModel) obj;
        throw null;
    }
}
