/*
 * Dagger MembersInjector for CoachClientClubEventSyncTask, filling injectable members of an
 * instance that is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.event;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientClubEventSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast accepts only CoachClientClubEventSyncTask and throws ClassCastException for any
    // other type.
    CoachClientClubEventSyncTask task = (CoachClientClubEventSyncTask) instance;
    throw null;
  }
}
