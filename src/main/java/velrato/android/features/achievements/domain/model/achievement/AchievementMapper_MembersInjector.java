/*
 * Dagger-generated members injector for AchievementMapper; the activity component sets the
 * mapper's two sub-mapper fields directly rather than calling it.
 */
package velrato.android.features.achievements.domain.model.achievement;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AchievementMapper_MembersInjector implements MembersInjector<AchievementMapper> {
  @Override
  public void injectMembers(AchievementMapper instance) {
    throw null;
  }
}
