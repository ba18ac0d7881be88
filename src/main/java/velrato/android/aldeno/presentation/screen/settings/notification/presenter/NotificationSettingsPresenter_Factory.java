/*
 * Dagger factory for NotificationSettingsPresenter, typed as Factory<Object>; get runs the
 * presenter's no-argument constructor before anything else.
 */
package velrato.android.aldeno.presentation.screen.settings.notification.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class NotificationSettingsPresenter_Factory implements Factory<Object> {
    @Override
    public final Object get() {
        new NotificationSettingsPresenter();
        throw null;
    }
}
