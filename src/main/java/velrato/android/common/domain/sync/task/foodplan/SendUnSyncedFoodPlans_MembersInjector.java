/*
 * Dagger MembersInjector for SendUnSyncedFoodPlans; injectMembers casts its Object argument to
 * SendUnSyncedFoodPlans, so any other type throws ClassCastException.
 */
package velrato.android.common.domain.sync.task.foodplan;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUnSyncedFoodPlans_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    SendUnSyncedFoodPlans instance = (SendUnSyncedFoodPlans) o;
    throw null;
  }
}
