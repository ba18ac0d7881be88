/*
 * Dagger members injector for AccountSettingsPresenter; injectMembers accepts a raw Object and
 * casts it to the presenter, so other types raise ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AccountSettingsPresenter_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        AccountSettingsPresenter accountSettingsPresenter = (AccountSettingsPresenter) obj;
        throw null;
    }
}
