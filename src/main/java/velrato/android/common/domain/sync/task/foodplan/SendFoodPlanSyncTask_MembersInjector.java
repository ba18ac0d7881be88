/*
 * Dagger MembersInjector for SendFoodPlanSyncTask; injectMembers casts its Object argument to
 * SendFoodPlanSyncTask, so any other type throws ClassCastException.
 */
package velrato.android.common.domain.sync.task.foodplan;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendFoodPlanSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    SendFoodPlanSyncTask instance = (SendFoodPlanSyncTask) o;
    throw null;
  }
}
