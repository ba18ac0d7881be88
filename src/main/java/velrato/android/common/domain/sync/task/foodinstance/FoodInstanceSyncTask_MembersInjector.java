/*
 * Dagger MembersInjector for FoodInstanceSyncTask; injectMembers casts its Object argument to
 * FoodInstanceSyncTask, so any other type throws ClassCastException.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodInstanceSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    FoodInstanceSyncTask instance = (FoodInstanceSyncTask) o;
    throw null;
  }
}
