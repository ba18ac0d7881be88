/*
 * Exposes a static provision method that returns the given Navigator typed as IProNavigator,
 * letting one Navigator object back this binding.
 */
package velrato.android.aldeno.data.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.common.presentation.navigation.IProNavigator;
import velrato.android.aldeno.presentation.navigation.Navigator;

import java.util.Objects;

@DaggerGenerated
public final class FitnessLibraryNavigationModule_ProvideProNavigatorFactory implements Factory {
  public static IProNavigator provideProNavigator(FitnessLibraryNavigationModule instance,
      Navigator navigator) {
    // A null module throws NullPointerException; a null navigator passes through unchanged because
    // only the module is checked.
    Objects.requireNonNull(instance);
    return navigator;
  }

  @Override
  public final Object get() {
    throw null;
  }
}
