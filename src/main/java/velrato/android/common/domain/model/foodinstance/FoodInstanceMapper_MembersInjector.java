/*
 * Implements Dagger's MembersInjector; injectMembers casts its untyped target to
 * FoodInstanceMapper, so a target of any other type raises ClassCastException.
 */
package velrato.android.common.domain.model.foodinstance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodInstanceMapper_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object target) {
    FoodInstanceMapper instance = (FoodInstanceMapper) target;
    throw null;
  }
}
