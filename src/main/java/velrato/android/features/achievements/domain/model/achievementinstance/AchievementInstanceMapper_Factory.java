/*
 * Dagger-generated factory for AchievementInstanceMapper that takes no dependencies and returns a
 * fresh instance from each get() call, so no two callers share one.
 */
package velrato.android.features.achievements.domain.model.achievementinstance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementInstanceMapper_Factory implements Factory<AchievementInstanceMapper> {
  @Override
  public AchievementInstanceMapper get() {
    return new AchievementInstanceMapper();
  }

  public static final class InstanceHolder {
  }
}
