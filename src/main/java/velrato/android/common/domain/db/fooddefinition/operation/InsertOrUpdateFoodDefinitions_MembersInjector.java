/*
 * Dagger-generated MembersInjector for the InsertOrUpdateFoodDefinitions operation, keeping no
 * provider fields.
 */
package velrato.android.common.domain.db.fooddefinition.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class InsertOrUpdateFoodDefinitions_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The raw argument is narrowed here: null passes, and any other type raises
    // ClassCastException.
    InsertOrUpdateFoodDefinitions instance = (InsertOrUpdateFoodDefinitions) o;
    throw null;
  }
}
