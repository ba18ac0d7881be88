/*
 * Dagger-generated Factory for FoodPortionDataMapper, which keeps no provider fields here.
 */
package velrato.android.common.domain.db.foodportion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodPortionDataMapper_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
