/*
 * Dagger factory for UserPrivacySettingsPresenter, typed as Factory<Object>; get runs the
 * presenter's no-argument constructor before anything else.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserPrivacySettingsPresenter_Factory implements Factory<Object> {
    @Override
    public final Object get() {
        new UserPrivacySettingsPresenter();
        throw null;
    }
}
