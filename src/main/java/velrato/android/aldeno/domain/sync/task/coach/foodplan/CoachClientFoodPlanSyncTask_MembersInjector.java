/*
 * Dagger MembersInjector for CoachClientFoodPlanSyncTask, filling injectable members of an
 * instance that is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.foodplan;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientFoodPlanSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast accepts only CoachClientFoodPlanSyncTask and throws ClassCastException for any
    // other type.
    CoachClientFoodPlanSyncTask task = (CoachClientFoodPlanSyncTask) instance;
    throw null;
  }
}
