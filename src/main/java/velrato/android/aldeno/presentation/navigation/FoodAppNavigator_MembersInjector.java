/*
 * Dagger MembersInjector for FoodAppNavigator; injectMembers sets nothing on the given navigator
 * and throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.navigation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodAppNavigator_MembersInjector implements MembersInjector<FoodAppNavigator> {
  @Override
  public void injectMembers(FoodAppNavigator instance) {
    throw null;
  }
}
