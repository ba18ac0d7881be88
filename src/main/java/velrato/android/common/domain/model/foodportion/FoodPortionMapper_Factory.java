/*
 * Supplies a fresh FoodPortionMapper on every get call, using the no-argument constructor, so
 * callers never receive a shared instance from this factory.
 */
package velrato.android.common.domain.model.foodportion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodPortionMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new FoodPortionMapper();
  }

  public static final class InstanceHolder {
  }
}
