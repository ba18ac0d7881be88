/*
 * Dagger-generated Factory declared for AchievementSyncTask, typed to hand that task to whatever
 * depends on it.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementSyncTask_Factory implements Factory<AchievementSyncTask> {
  @Override
  public AchievementSyncTask get() {
    throw null;
  }
}
