/*
 * Dagger Factory for FoodPlanRequester whose get() creates nothing and throws NullPointerException
 * on every call.
 */
package velrato.android.common.domain.api.foodplan.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodPlanRequester_Factory implements Factory<FoodPlanRequester> {
  @Override
  public FoodPlanRequester get() {
    throw new NullPointerException();
  }
}
