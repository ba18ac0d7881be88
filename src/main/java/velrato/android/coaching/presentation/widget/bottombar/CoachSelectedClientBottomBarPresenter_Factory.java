/*
 * Dagger Factory binding for CoachSelectedClientBottomBarPresenter, the provider a component calls
 * through get whenever it needs this presenter.
 */
package velrato.android.coaching.presentation.widget.bottombar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachSelectedClientBottomBarPresenter_Factory implements Factory<CoachSelectedClientBottomBarPresenter> {
  @Override
  public CoachSelectedClientBottomBarPresenter get() {
    new CoachSelectedClientBottomBarPresenter();
    throw null;
  }
}
