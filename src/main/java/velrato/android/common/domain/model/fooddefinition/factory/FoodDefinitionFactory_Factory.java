/*
 * Implements Dagger's Factory interface, whose no-argument get method is where Dagger asks this
 * class for an instance.
 */
package velrato.android.common.domain.model.fooddefinition.factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodDefinitionFactory_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
