/*
 * Dagger Factory for FoodInstanceRequester; get() runs the no-argument constructor, discards the
 * object, then always throws NullPointerException.
 */
package velrato.android.common.domain.api.foodinstance.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodInstanceRequester_Factory implements Factory<FoodInstanceRequester> {
  @Override
  public FoodInstanceRequester get() {
    new FoodInstanceRequester();
    throw new NullPointerException();
  }
}
