/*
 * Dagger-generated Factory declared for DownloadAchievementDefinitions, typed to hand that sync
 * step to whatever depends on it.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DownloadAchievementDefinitions_Factory implements Factory<DownloadAchievementDefinitions> {
  @Override
  public DownloadAchievementDefinitions get() {
    throw null;
  }
}
