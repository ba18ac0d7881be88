/*
 * Dagger MembersInjector for CoachClientBodyMetricSyncTask, filling injectable members of an
 * instance that is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientBodyMetricSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast accepts only CoachClientBodyMetricSyncTask and throws ClassCastException for any
    // other type.
    CoachClientBodyMetricSyncTask task = (CoachClientBodyMetricSyncTask) instance;
    throw null;
  }
}
