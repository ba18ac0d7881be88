/*
 * Dagger-generated Factory declared for AchievementModel, the model the activity component
 * assembles with a repository.
 */
package velrato.android.features.achievements.presentation.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementModel_Factory implements Factory<AchievementModel> {
  @Override
  public AchievementModel get() {
    throw null;
  }
}
