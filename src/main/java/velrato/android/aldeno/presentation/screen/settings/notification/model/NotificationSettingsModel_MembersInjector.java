/*
 * Dagger members injector for NotificationSettingsModel; injectMembers accepts an untyped Object
 * and casts it to the model, so other types raise ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.notification.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NotificationSettingsModel_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        NotificationSettingsModel notificationSettingsModel = (NotificationSettingsModel) obj;
        throw null;
    }
}
