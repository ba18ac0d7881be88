/*
 * Dagger members injector for GoogleFitConnectionOverviewModel: injectMembers works on an existing
 * model and casts its Object argument, throwing ClassCastException for other types.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class GoogleFitConnectionOverviewModel_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    GoogleFitConnectionOverviewModel googleFitConnectionOverviewModel = (GoogleFitConnectionOverviewModel) obj;
    throw null;
  }
}
