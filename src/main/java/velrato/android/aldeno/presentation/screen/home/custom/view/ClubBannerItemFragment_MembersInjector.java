/*
 * Dagger members injector for ClubBannerItemFragment, called on a fragment instance that already
 * exists.
 */
package velrato.android.aldeno.presentation.screen.home.custom.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubBannerItemFragment_MembersInjector implements MembersInjector<ClubBannerItemFragment> {
  @Override
  public void injectMembers(ClubBannerItemFragment instance) {
    // Throwing null raises a NullPointerException, so each call fails and leaves the fragment as
    // it was.
    throw null;
  }
}
