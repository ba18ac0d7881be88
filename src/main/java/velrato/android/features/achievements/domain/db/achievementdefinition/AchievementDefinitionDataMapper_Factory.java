/*
 * Dagger-generated factory that supplies AchievementDefinitionDataMapper with no dependencies,
 * building a new instance on every get() call instead of caching one.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementDefinitionDataMapper_Factory implements Factory<AchievementDefinitionDataMapper> {
  @Override
  public AchievementDefinitionDataMapper get() {
    return new AchievementDefinitionDataMapper();
  }

  public static final class InstanceHolder {
  }
}
