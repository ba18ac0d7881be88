/*
 * Dagger MembersInjector for CoachSelectedClientBottomBarPresenter, which a component calls with
 * an already constructed presenter to fill its injected members; it holds no state.
 */
package velrato.android.coaching.presentation.widget.bottombar;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachSelectedClientBottomBarPresenter_MembersInjector implements MembersInjector<CoachSelectedClientBottomBarPresenter> {
  public CoachSelectedClientBottomBarPresenter_MembersInjector() {
  }

  @Override
  public void injectMembers(CoachSelectedClientBottomBarPresenter instance) {
    throw null;
  }
}
