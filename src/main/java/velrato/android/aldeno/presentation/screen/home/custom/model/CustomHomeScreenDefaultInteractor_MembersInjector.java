/*
 * Dagger members injector for CustomHomeScreenDefaultInteractor, working on an already built
 * instance.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CustomHomeScreenDefaultInteractor_MembersInjector implements MembersInjector<CustomHomeScreenDefaultInteractor> {
  @Override
  public void injectMembers(CustomHomeScreenDefaultInteractor instance) {
    // Throwing null raises a NullPointerException, so every call fails and the instance is left
    // untouched.
    throw null;
  }
}
