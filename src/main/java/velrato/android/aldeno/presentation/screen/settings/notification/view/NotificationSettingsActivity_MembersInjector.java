/*
 * Dagger members injector for NotificationSettingsActivity; injectMembers takes an untyped Object
 * and casts it to the activity, so passing any other type raises ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.notification.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NotificationSettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) obj;
        throw null;
    }
}
