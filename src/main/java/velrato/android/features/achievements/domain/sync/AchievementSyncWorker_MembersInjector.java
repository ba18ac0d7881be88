/*
 * Dagger-generated members injector declared for AchievementSyncWorker, a type the application
 * component also takes through its injectAchievementSyncWorker entry point.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AchievementSyncWorker_MembersInjector implements MembersInjector<AchievementSyncWorker> {
  @Override
  public void injectMembers(AchievementSyncWorker instance) {
    throw null;
  }
}
