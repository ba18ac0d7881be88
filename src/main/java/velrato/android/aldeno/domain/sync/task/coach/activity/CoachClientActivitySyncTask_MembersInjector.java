/*
 * Dagger-generated MembersInjector for CoachClientActivitySyncTask, the hook Dagger calls to fill
 * injectable members on an already constructed instance.
 */
package velrato.android.aldeno.domain.sync.task.coach.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientActivitySyncTask_MembersInjector implements MembersInjector<CoachClientActivitySyncTask> {
  @Override
  public void injectMembers(CoachClientActivitySyncTask instance) {
    throw null;
  }
}
