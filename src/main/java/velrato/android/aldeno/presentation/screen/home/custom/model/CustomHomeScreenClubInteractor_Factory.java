/*
 * Dagger factory for CustomHomeScreenClubInteractor; get() returns no interactor.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CustomHomeScreenClubInteractor_Factory implements Factory<CustomHomeScreenClubInteractor> {
  @Override
  public CustomHomeScreenClubInteractor get() {
    // throw null raises a NullPointerException, so every get() call fails.
    throw null;
  }
}
