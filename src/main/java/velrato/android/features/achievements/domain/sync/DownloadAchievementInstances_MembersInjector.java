/*
 * Dagger-generated members injector declared for DownloadAchievementInstances, the hook for
 * filling injectable fields on an instance that is already constructed.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadAchievementInstances_MembersInjector implements MembersInjector<DownloadAchievementInstances> {
  @Override
  public void injectMembers(DownloadAchievementInstances instance) {
    throw null;
  }
}
