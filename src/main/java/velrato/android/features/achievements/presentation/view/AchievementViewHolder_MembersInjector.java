/*
 * Dagger-generated members injector for AchievementViewHolder; the view component assigns the
 * holder's bus field directly rather than calling it.
 */
package velrato.android.features.achievements.presentation.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AchievementViewHolder_MembersInjector implements MembersInjector<AchievementViewHolder> {
  @Override
  public void injectMembers(AchievementViewHolder instance) {
    throw null;
  }
}
