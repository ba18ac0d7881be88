/*
 * Dagger-generated Factory for FoodInstanceRepository, keeping no provider fields of its own.
 */
package velrato.android.common.domain.db.foodinstance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodInstanceRepository_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
