/*
 * Dagger-generated MembersInjector for the InsertFoodPlans operation, holding no provider fields.
 */
package velrato.android.common.domain.db.foodplan.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class InsertFoodPlans_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The raw argument is narrowed here, and another type raises ClassCastException.
    InsertFoodPlans instance = (InsertFoodPlans) o;
    throw null;
  }
}
