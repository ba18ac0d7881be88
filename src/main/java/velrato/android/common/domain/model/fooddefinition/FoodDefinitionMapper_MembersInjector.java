/*
 * Implements Dagger's MembersInjector; injectMembers casts its untyped target to
 * FoodDefinitionMapper, so a target of any other type raises ClassCastException.
 */
package velrato.android.common.domain.model.fooddefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodDefinitionMapper_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object target) {
    FoodDefinitionMapper instance = (FoodDefinitionMapper) target;
    throw null;
  }
}
