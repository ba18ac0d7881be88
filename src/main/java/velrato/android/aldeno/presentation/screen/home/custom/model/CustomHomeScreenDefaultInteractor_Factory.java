/*
 * Dagger factory for CustomHomeScreenDefaultInteractor; get() returns no interactor.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CustomHomeScreenDefaultInteractor_Factory implements Factory<CustomHomeScreenDefaultInteractor> {
  @Override
  public CustomHomeScreenDefaultInteractor get() {
    // Each get() call ends in a NullPointerException raised by throw null.
    throw null;
  }
}
