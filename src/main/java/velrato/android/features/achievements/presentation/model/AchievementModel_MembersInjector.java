/*
 * Dagger-generated members injector for AchievementModel; the activity component assigns the
 * model's repository field directly rather than calling it.
 */
package velrato.android.features.achievements.presentation.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AchievementModel_MembersInjector implements MembersInjector<AchievementModel> {
  @Override
  public void injectMembers(AchievementModel instance) {
    throw null;
  }
}
