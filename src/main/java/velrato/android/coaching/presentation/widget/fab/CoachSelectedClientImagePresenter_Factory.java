/*
 * Dagger Factory binding for CoachSelectedClientImagePresenter, the provider a component calls
 * through get whenever it needs this presenter.
 */
package velrato.android.coaching.presentation.widget.fab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachSelectedClientImagePresenter_Factory implements Factory<CoachSelectedClientImagePresenter> {
  @Override
  public CoachSelectedClientImagePresenter get() {
    new CoachSelectedClientImagePresenter();
    throw null;
  }
}
