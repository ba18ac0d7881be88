/*
 * Dagger-generated application-level component for achievements, with a single entry point that
 * takes an AchievementSyncWorker and a Builder that holds no settings.
 */
package velrato.android.features.achievements.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.features.achievements.domain.sync.AchievementSyncWorker;

@DaggerGenerated
public final class DaggerAchievementsApplicationComponent implements AchievementsApplicationComponent {
  @Override
  public void injectAchievementSyncWorker(AchievementSyncWorker instance) {
    throw null;
  }

  public static final class Builder {
  }
}
