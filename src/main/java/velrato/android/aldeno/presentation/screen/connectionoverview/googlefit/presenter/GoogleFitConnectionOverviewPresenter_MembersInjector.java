/*
 * Dagger members injector for GoogleFitConnectionOverviewPresenter: because MembersInjector is
 * used raw, injectMembers accepts any Object and narrows it to the presenter with a cast.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class GoogleFitConnectionOverviewPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    GoogleFitConnectionOverviewPresenter googleFitConnectionOverviewPresenter = (GoogleFitConnectionOverviewPresenter) obj;
    throw null;
  }
}
