/*
 * Dagger-generated members injector for AchievementPresenter; the activity component sets the
 * presenter's fields directly rather than calling it.
 */
package velrato.android.features.achievements.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AchievementPresenter_MembersInjector implements MembersInjector<AchievementPresenter> {
  @Override
  public void injectMembers(AchievementPresenter instance) {
    throw null;
  }
}
