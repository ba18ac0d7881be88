/*
 * Dagger MembersInjector for FoodInstanceRequester; injectMembers sets no fields and throws
 * NullPointerException for any instance passed, including null, never returning.
 */
package velrato.android.common.domain.api.foodinstance.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoodInstanceRequester_MembersInjector implements MembersInjector<FoodInstanceRequester> {
  @Override
  public void injectMembers(FoodInstanceRequester instance) {
    throw new NullPointerException();
  }
}
