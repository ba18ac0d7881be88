/*
 * Dagger MembersInjector for FoodInstanceForceInsertSyncTask; injectMembers first casts its Object
 * argument to FoodInstanceForceInsertSyncTask, so any other type throws ClassCastException at
 * once.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodInstanceForceInsertSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    FoodInstanceForceInsertSyncTask instance = (FoodInstanceForceInsertSyncTask) o;
    throw null;
  }
}
