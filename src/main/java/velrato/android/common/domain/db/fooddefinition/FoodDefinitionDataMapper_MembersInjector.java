/*
 * Dagger-generated MembersInjector for FoodDefinitionDataMapper, holding no provider fields.
 */
package velrato.android.common.domain.db.fooddefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodDefinitionDataMapper_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The untyped argument is cast here, and a mismatched type raises ClassCastException.
    FoodDefinitionDataMapper instance = (FoodDefinitionDataMapper) o;
    throw null;
  }
}
