/*
 * Dagger MembersInjector for FoodPlanSyncTask; injectMembers casts its Object argument to
 * FoodPlanSyncTask, so other types throw ClassCastException.
 */
package velrato.android.common.domain.sync.task.foodplan;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodPlanSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    FoodPlanSyncTask instance = (FoodPlanSyncTask) o;
    throw null;
  }
}
