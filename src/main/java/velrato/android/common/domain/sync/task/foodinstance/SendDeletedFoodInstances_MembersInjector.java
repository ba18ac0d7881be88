/*
 * Dagger MembersInjector for SendDeletedFoodInstances; injectMembers first casts its Object
 * argument to SendDeletedFoodInstances, so any other type throws ClassCastException.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendDeletedFoodInstances_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    SendDeletedFoodInstances instance = (SendDeletedFoodInstances) o;
    throw null;
  }
}
