/*
 * Dagger members injector for CustomHomeScreenPresenter, working on an already built presenter.
 */
package velrato.android.aldeno.presentation.screen.home.custom.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CustomHomeScreenPresenter_MembersInjector implements MembersInjector<CustomHomeScreenPresenter> {
  @Override
  public void injectMembers(CustomHomeScreenPresenter instance) {
    // Every call ends in a NullPointerException, since throwing null raises one.
    throw null;
  }
}
