/*
 * Dagger-generated MembersInjector for FoodInstanceRepository, holding no provider fields.
 */
package velrato.android.common.domain.db.foodinstance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodInstanceRepository_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The untyped argument is narrowed here, and a wrong type raises ClassCastException.
    FoodInstanceRepository instance = (FoodInstanceRepository) o;
    throw null;
  }
}
