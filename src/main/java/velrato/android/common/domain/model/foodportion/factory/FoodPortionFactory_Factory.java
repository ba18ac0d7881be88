/*
 * Supplies a fresh FoodPortionFactory on every get call, using the no-argument constructor, so
 * callers never receive a shared instance from this factory.
 */
package velrato.android.common.domain.model.foodportion.factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodPortionFactory_Factory implements Factory {
  @Override
  public final Object get() {
    return new FoodPortionFactory();
  }

  public static final class InstanceHolder {
  }
}
