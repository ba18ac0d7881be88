/*
 * Dagger-generated MembersInjector for CoachClientDownloadActivities, the hook Dagger calls to
 * fill injectable members on an already constructed instance.
 */
package velrato.android.aldeno.domain.sync.task.coach.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientDownloadActivities_MembersInjector implements MembersInjector<CoachClientDownloadActivities> {
  @Override
  public void injectMembers(CoachClientDownloadActivities instance) {
    throw null;
  }
}
