/*
 * Dagger MembersInjector for SendFoodInstanceSyncTask; injectMembers first casts its Object
 * argument to SendFoodInstanceSyncTask, so any other type throws ClassCastException.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendFoodInstanceSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    SendFoodInstanceSyncTask instance = (SendFoodInstanceSyncTask) o;
    throw null;
  }
}
