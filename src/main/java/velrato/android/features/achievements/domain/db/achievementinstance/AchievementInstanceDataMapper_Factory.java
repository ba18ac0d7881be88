/*
 * Dagger-generated factory that supplies AchievementInstanceDataMapper with no dependencies,
 * building a new instance on every get() call instead of caching one.
 */
package velrato.android.features.achievements.domain.db.achievementinstance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementInstanceDataMapper_Factory implements Factory<AchievementInstanceDataMapper> {
  @Override
  public AchievementInstanceDataMapper get() {
    return new AchievementInstanceDataMapper();
  }

  public static final class InstanceHolder {
  }
}
