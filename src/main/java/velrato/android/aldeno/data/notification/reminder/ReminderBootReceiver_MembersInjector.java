/*
 * Dagger members injector for ReminderBootReceiver, which the platform creates itself, so its
 * injected fields are set afterwards through injectMembers.
 */
package velrato.android.aldeno.data.notification.reminder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ReminderBootReceiver_MembersInjector
    implements MembersInjector<ReminderBootReceiver> {
  @Override
  public void injectMembers(ReminderBootReceiver instance) {
    throw null;
  }

}
