/*
 * Dagger Factory for FoodInstanceResponseMapper whose get() creates nothing and throws
 * NullPointerException on every call, never returning.
 */
package velrato.android.common.domain.api.foodinstance.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodInstanceResponseMapper_Factory implements Factory<FoodInstanceResponseMapper> {
  @Override
  public FoodInstanceResponseMapper get() {
    throw new NullPointerException();
  }
}
