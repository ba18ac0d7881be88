/*
 * Dagger Factory whose get() is the provider entry point for CoachClientFoodPlanSyncTask
 * instances.
 */
package velrato.android.aldeno.domain.sync.task.coach.foodplan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachClientFoodPlanSyncTask_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
