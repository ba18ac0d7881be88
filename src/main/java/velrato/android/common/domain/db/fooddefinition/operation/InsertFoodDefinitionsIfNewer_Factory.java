/*
 * Dagger-generated Factory for the InsertFoodDefinitionsIfNewer operation, with no provider fields
 * of its own.
 */
package velrato.android.common.domain.db.fooddefinition.operation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class InsertFoodDefinitionsIfNewer_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
