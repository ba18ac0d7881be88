/*
 * Implements Dagger's MembersInjector for AchievementBadge. Its one method receives a badge that
 * was constructed elsewhere, and the class holds no fields or dependencies.
 */
package velrato.android.features.achievements.presentation.widget;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class AchievementBadge_MembersInjector implements MembersInjector<AchievementBadge> {
  @Override
  public final void injectMembers(AchievementBadge instance) {
    throw null;
  }
}
