/*
 * Dagger factory for AccountSettingsPresenter, typed as Factory<Object>; get runs the presenter's
 * no-argument constructor.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AccountSettingsPresenter_Factory implements Factory<Object> {
    @Override
    public final Object get() {
        new AccountSettingsPresenter();
        throw null;
    }
}
