/*
 * Dagger-generated factory that builds AchievementAdapter without dependencies and returns a
 * separate new adapter from each get() call.
 */
package velrato.android.features.achievements.presentation.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementAdapter_Factory implements Factory<AchievementAdapter> {
  @Override
  public AchievementAdapter get() {
    return new AchievementAdapter();
  }

  public static final class InstanceHolder {
  }
}
