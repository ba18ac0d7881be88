/*
 * Exposes a static provision method that returns the given Navigator typed as ICoachNavigator, so
 * one Navigator object serves the coach-navigation binding.
 */
package velrato.android.aldeno.data.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.common.presentation.navigation.ICoachNavigator;
import velrato.android.aldeno.presentation.navigation.Navigator;

import java.util.Objects;

@DaggerGenerated
public final class FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory implements Factory {
  public static ICoachNavigator provideCoachNavigator(FitnessLibraryNavigationModule instance,
      Navigator navigator) {
    // A null module throws NullPointerException; a null navigator is returned as is, since only
    // the module is checked.
    Objects.requireNonNull(instance);
    return navigator;
  }

  @Override
  public final Object get() {
    throw null;
  }
}
