/*
 * Dagger-generated Factory for FoodDefinitionDataMapper, which here holds no provider fields.
 */
package velrato.android.common.domain.db.fooddefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodDefinitionDataMapper_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
