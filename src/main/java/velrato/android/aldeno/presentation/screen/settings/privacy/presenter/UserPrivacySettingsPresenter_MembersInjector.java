/*
 * Dagger members injector for UserPrivacySettingsPresenter; injectMembers takes an untyped Object
 * and casts it to the presenter, so passing any other type raises ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserPrivacySettingsPresenter_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        UserPrivacySettingsPresenter userPrivacySettingsPresenter = (UserPrivacySettingsPresenter) obj;
        throw null;
    }
}
