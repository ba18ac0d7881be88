/*
 * Dagger MembersInjector for CoachClientMemberNoteSyncTask, filling injectable members of an
 * instance that is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.note;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientMemberNoteSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast accepts only CoachClientMemberNoteSyncTask and throws ClassCastException for any
    // other type.
    CoachClientMemberNoteSyncTask task = (CoachClientMemberNoteSyncTask) instance;
    throw null;
  }
}
