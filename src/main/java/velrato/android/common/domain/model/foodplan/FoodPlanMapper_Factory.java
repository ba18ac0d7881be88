/*
 * Supplies a fresh FoodPlanMapper, built with its no-argument constructor, on every call Dagger
 * makes to get.
 */
package velrato.android.common.domain.model.foodplan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodPlanMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new FoodPlanMapper();
  }

  public static final class InstanceHolder {
  }
}
