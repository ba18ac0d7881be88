/*
 * Dagger-generated MembersInjector for CoachClientDownloadForceInsertActivities, the hook Dagger
 * calls to fill injectable members on an instance that was constructed elsewhere.
 */
package velrato.android.aldeno.domain.sync.task.coach.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientDownloadForceInsertActivities_MembersInjector implements MembersInjector<CoachClientDownloadForceInsertActivities> {
  @Override
  public void injectMembers(CoachClientDownloadForceInsertActivities instance) {
    throw null;
  }
}
