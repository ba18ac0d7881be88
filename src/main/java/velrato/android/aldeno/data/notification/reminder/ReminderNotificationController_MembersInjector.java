/*
 * Dagger members injector for ReminderNotificationController, and the route by which a component
 * sets injected fields on an instance it did not construct.
 */
package velrato.android.aldeno.data.notification.reminder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ReminderNotificationController_MembersInjector
    implements MembersInjector<ReminderNotificationController> {
  @Override
  public void injectMembers(ReminderNotificationController instance) {
    throw null;
  }
}
