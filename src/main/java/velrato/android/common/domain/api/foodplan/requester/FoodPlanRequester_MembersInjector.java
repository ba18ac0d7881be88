/*
 * Dagger MembersInjector for FoodPlanRequester; injectMembers sets no fields and throws
 * NullPointerException for any instance passed, including null.
 */
package velrato.android.common.domain.api.foodplan.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoodPlanRequester_MembersInjector implements MembersInjector<FoodPlanRequester> {
  @Override
  public void injectMembers(FoodPlanRequester instance) {
    throw new NullPointerException();
  }
}
