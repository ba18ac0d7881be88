/*
 * Dagger-generated members injector declared for AchievementSyncTask, the hook for filling
 * injectable fields on a task that is already constructed.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AchievementSyncTask_MembersInjector implements MembersInjector<AchievementSyncTask> {
  @Override
  public void injectMembers(AchievementSyncTask instance) {
    throw null;
  }
}
