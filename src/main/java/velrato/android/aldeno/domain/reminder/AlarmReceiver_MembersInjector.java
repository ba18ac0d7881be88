/*
 * Dagger-generated MembersInjector for AlarmReceiver, the hook Dagger calls to fill injectable
 * members on an existing instance.
 */
package velrato.android.aldeno.domain.reminder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  @Override
  public void injectMembers(AlarmReceiver instance) {
    throw null;
  }
}
