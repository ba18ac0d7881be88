/*
 * Implements Dagger's MembersInjector; injectMembers first casts its Object target to
 * FoodDefinitionFactory, so passing any other type raises ClassCastException.
 */
package velrato.android.common.domain.model.fooddefinition.factory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodDefinitionFactory_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object target) {
    FoodDefinitionFactory instance = (FoodDefinitionFactory) target;
    throw null;
  }
}
