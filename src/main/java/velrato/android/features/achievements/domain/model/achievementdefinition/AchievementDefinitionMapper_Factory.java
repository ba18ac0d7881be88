/*
 * Dagger-generated factory for AchievementDefinitionMapper that takes no dependencies and returns
 * a fresh instance from each get() call, so no two callers share one.
 */
package velrato.android.features.achievements.domain.model.achievementdefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementDefinitionMapper_Factory implements Factory<AchievementDefinitionMapper> {
  @Override
  public AchievementDefinitionMapper get() {
    return new AchievementDefinitionMapper();
  }

  public static final class InstanceHolder {
  }
}
