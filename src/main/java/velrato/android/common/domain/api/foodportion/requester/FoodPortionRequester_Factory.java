/*
 * Dagger Factory for FoodPortionRequester whose get() creates nothing and throws
 * NullPointerException on every call.
 */
package velrato.android.common.domain.api.foodportion.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodPortionRequester_Factory implements Factory<FoodPortionRequester> {
  @Override
  public FoodPortionRequester get() {
    throw new NullPointerException();
  }
}
