/*
 * Dagger MembersInjector for DownloadForceInsertFoodInstances; injectMembers first casts its
 * Object argument to DownloadForceInsertFoodInstances, so any other type throws ClassCastException
 * at once.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadForceInsertFoodInstances_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    DownloadForceInsertFoodInstances instance = (DownloadForceInsertFoodInstances) o;
    throw null;
  }
}
