/*
 * Exposes a static provision method that returns the given Navigator typed as IProgressNavigator,
 * so one Navigator object serves the progress-navigation binding.
 */
package velrato.android.aldeno.data.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.common.presentation.navigation.IProgressNavigator;
import velrato.android.aldeno.presentation.navigation.Navigator;

import java.util.Objects;

@DaggerGenerated
public final class FitnessLibraryNavigationModule_ProvideProgressNavigatorFactory implements Factory {
  public static IProgressNavigator provideProgressNavigator(FitnessLibraryNavigationModule instance,
      Navigator navigator) {
    // A null module throws NullPointerException; a null navigator is returned unchanged, as only
    // the module is checked.
    Objects.requireNonNull(instance);
    return navigator;
  }

  @Override
  public final Object get() {
    throw null;
  }
}
