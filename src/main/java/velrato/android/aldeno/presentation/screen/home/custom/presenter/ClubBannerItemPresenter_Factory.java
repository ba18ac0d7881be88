/*
 * Dagger factory for ClubBannerItemPresenter that builds a presenter but returns none.
 */
package velrato.android.aldeno.presentation.screen.home.custom.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubBannerItemPresenter_Factory implements Factory<ClubBannerItemPresenter> {
  @Override
  public ClubBannerItemPresenter get() {
    // The constructor runs, so any side effects it has take place, but the new presenter is
    // discarded before the NullPointerException from throw null.
    new ClubBannerItemPresenter();
    throw null;
  }
}
