/*
 * Dagger MembersInjector for FoodPortionRequester; injectMembers sets no fields and throws
 * NullPointerException for any instance passed to it, including null.
 */
package velrato.android.common.domain.api.foodportion.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoodPortionRequester_MembersInjector implements MembersInjector<FoodPortionRequester> {
  @Override
  public void injectMembers(FoodPortionRequester instance) {
    throw new NullPointerException();
  }
}
