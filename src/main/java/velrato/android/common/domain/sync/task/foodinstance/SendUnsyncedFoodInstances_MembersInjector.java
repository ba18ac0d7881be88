/*
 * Dagger MembersInjector for SendUnsyncedFoodInstances; injectMembers first casts its Object
 * argument to SendUnsyncedFoodInstances, so any other type throws ClassCastException.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUnsyncedFoodInstances_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    SendUnsyncedFoodInstances instance = (SendUnsyncedFoodInstances) o;
    throw null;
  }
}
