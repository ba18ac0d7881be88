/*
 * Dagger members injector for ClubBannerItemPresenter, applied to a presenter that already exists.
 */
package velrato.android.aldeno.presentation.screen.home.custom.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubBannerItemPresenter_MembersInjector implements MembersInjector<ClubBannerItemPresenter> {
  @Override
  public void injectMembers(ClubBannerItemPresenter instance) {
    // Each call throws a NullPointerException, because throwing null raises one.
    throw null;
  }
}
