/*
 * Dagger-generated factory that returns a new AchievementBus on every get() call, with no
 * dependencies and no caching.
 */
package velrato.android.features.achievements.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementBus_Factory implements Factory<AchievementBus> {
  @Override
  public AchievementBus get() {
    return new AchievementBus();
  }

  public static final class InstanceHolder {
  }
}
