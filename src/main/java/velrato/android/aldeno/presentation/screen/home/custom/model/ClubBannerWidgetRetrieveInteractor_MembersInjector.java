/*
 * Dagger members injector for ClubBannerWidgetRetrieveInteractor, acting on an interactor that has
 * already been built.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubBannerWidgetRetrieveInteractor_MembersInjector implements MembersInjector<ClubBannerWidgetRetrieveInteractor> {
  @Override
  public void injectMembers(ClubBannerWidgetRetrieveInteractor instance) {
    // Throwing null raises a NullPointerException, so no call returns normally.
    throw null;
  }
}
