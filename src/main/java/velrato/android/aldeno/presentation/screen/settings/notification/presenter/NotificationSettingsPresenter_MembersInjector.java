/*
 * Dagger members injector for NotificationSettingsPresenter; injectMembers takes a raw Object and
 * casts it to the presenter, so passing any other type raises ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.notification.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NotificationSettingsPresenter_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        NotificationSettingsPresenter notificationSettingsPresenter = (NotificationSettingsPresenter) obj;
        throw null;
    }
}
