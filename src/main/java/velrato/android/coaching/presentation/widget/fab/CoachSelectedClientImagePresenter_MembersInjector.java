/*
 * Dagger MembersInjector for CoachSelectedClientImagePresenter, which a component calls with an
 * already constructed presenter to fill its injected members; it keeps no state.
 */
package velrato.android.coaching.presentation.widget.fab;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachSelectedClientImagePresenter_MembersInjector implements MembersInjector<CoachSelectedClientImagePresenter> {
  public CoachSelectedClientImagePresenter_MembersInjector() {
  }

  @Override
  public void injectMembers(CoachSelectedClientImagePresenter instance) {
    throw null;
  }
}
