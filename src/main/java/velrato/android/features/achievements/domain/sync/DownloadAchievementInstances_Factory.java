/*
 * Dagger-generated Factory declared for DownloadAchievementInstances, typed to hand that sync step
 * to whatever depends on it.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DownloadAchievementInstances_Factory implements Factory<DownloadAchievementInstances> {
  @Override
  public DownloadAchievementInstances get() {
    throw null;
  }
}
