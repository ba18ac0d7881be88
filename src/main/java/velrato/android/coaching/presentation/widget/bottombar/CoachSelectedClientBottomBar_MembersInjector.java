/*
 * Dagger MembersInjector for the CoachSelectedClientBottomBar widget, handed an existing instance
 * through injectMembers to fill its injected members; it has no fields.
 */
package velrato.android.coaching.presentation.widget.bottombar;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachSelectedClientBottomBar_MembersInjector implements MembersInjector<CoachSelectedClientBottomBar> {
  public CoachSelectedClientBottomBar_MembersInjector() {
  }

  @Override
  public void injectMembers(CoachSelectedClientBottomBar instance) {
    throw null;
  }
}
