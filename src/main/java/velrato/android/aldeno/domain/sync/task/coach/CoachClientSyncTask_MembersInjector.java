/*
 * Dagger-generated MembersInjector for CoachClientSyncTask, the hook Dagger calls to fill
 * injectable members on an existing instance.
 */
package velrato.android.aldeno.domain.sync.task.coach;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientSyncTask_MembersInjector implements MembersInjector<CoachClientSyncTask> {
  @Override
  public void injectMembers(CoachClientSyncTask instance) {
    throw null;
  }
}
