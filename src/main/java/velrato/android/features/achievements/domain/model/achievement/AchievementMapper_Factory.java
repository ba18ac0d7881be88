/*
 * Dagger-generated Factory declared for AchievementMapper, the combined mapper that the activity
 * component assembles by hand.
 */
package velrato.android.features.achievements.domain.model.achievement;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementMapper_Factory implements Factory<AchievementMapper> {
  @Override
  public AchievementMapper get() {
    throw null;
  }
}
