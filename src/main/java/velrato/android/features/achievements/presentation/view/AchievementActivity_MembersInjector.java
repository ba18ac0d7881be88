/*
 * Dagger-generated members injector declared for AchievementActivity, the hook Dagger uses to fill
 * injectable fields on an activity instance.
 */
package velrato.android.features.achievements.presentation.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AchievementActivity_MembersInjector implements MembersInjector<AchievementActivity> {
  @Override
  public void injectMembers(AchievementActivity instance) {
    throw null;
  }
}
