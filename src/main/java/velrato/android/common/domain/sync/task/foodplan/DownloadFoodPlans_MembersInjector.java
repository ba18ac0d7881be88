/*
 * Dagger MembersInjector for DownloadFoodPlans; injectMembers casts its Object argument to
 * DownloadFoodPlans, so any other type throws ClassCastException.
 */
package velrato.android.common.domain.sync.task.foodplan;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadFoodPlans_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    DownloadFoodPlans instance = (DownloadFoodPlans) o;
    throw null;
  }
}
