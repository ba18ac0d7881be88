/*
 * Dagger-generated MembersInjector for FoodInstanceDataMapper, with no provider fields.
 */
package velrato.android.common.domain.db.foodinstance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodInstanceDataMapper_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // An argument of another type fails this cast with ClassCastException.
    FoodInstanceDataMapper instance = (FoodInstanceDataMapper) o;
    throw null;
  }
}
