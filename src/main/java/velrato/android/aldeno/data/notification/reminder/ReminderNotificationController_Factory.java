/*
 * Implements Dagger's Factory contract for ReminderNotificationController, so the generated
 * component calls get() whenever that type is needed.
 */
package velrato.android.aldeno.data.notification.reminder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ReminderNotificationController_Factory implements Factory<ReminderNotificationController> {
  @Override
  public ReminderNotificationController get() {
    throw null;
  }
}
