/*
 * Dagger-generated Factory for FoodPlanRepository, holding no provider fields.
 */
package velrato.android.common.domain.db.foodplan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodPlanRepository_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
