/*
 * Implements Dagger's MembersInjector for AchievementDialog. Its one method takes a dialog that
 * already exists, and the class stores no fields or providers.
 */
package velrato.android.features.achievements.presentation.widget;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class AchievementDialog_MembersInjector implements MembersInjector<AchievementDialog> {
  @Override
  public final void injectMembers(AchievementDialog instance) {
    throw null;
  }
}
