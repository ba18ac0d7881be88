/*
 * Dagger-generated members injector declared for DownloadAchievementDefinitions, the hook for
 * filling injectable fields on an instance that is already constructed.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadAchievementDefinitions_MembersInjector implements MembersInjector<DownloadAchievementDefinitions> {
  @Override
  public void injectMembers(DownloadAchievementDefinitions instance) {
    throw null;
  }
}
