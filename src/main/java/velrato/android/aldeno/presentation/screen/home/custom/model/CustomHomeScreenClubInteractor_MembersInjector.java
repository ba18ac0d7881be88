/*
 * Dagger members injector for CustomHomeScreenClubInteractor, applied to an interactor after its
 * construction.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CustomHomeScreenClubInteractor_MembersInjector implements MembersInjector<CustomHomeScreenClubInteractor> {
  @Override
  public void injectMembers(CustomHomeScreenClubInteractor instance) {
    // Every call throws a NullPointerException, because throwing null raises one.
    throw null;
  }
}
