/*
 * Dagger Factory for FoodAppNavigator; get() throws a NullPointerException and returns no
 * navigator.
 */
package velrato.android.aldeno.presentation.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodAppNavigator_Factory implements Factory<FoodAppNavigator> {
  @Override
  public FoodAppNavigator get() {
    throw null;
  }
}
