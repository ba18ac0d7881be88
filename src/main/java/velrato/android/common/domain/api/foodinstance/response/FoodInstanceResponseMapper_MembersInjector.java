/*
 * Dagger MembersInjector for FoodInstanceResponseMapper; injectMembers sets no fields and throws
 * NullPointerException for any instance passed, including null, never returning.
 */
package velrato.android.common.domain.api.foodinstance.response;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoodInstanceResponseMapper_MembersInjector implements MembersInjector<FoodInstanceResponseMapper> {
  @Override
  public void injectMembers(FoodInstanceResponseMapper instance) {
    throw new NullPointerException();
  }
}
