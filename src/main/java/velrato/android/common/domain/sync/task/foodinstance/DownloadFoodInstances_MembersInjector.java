/*
 * Dagger MembersInjector for DownloadFoodInstances; injectMembers casts its Object argument to
 * DownloadFoodInstances, so any other type throws ClassCastException.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadFoodInstances_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    DownloadFoodInstances instance = (DownloadFoodInstances) o;
    throw null;
  }
}
