/*
 * Dagger-generated MembersInjector for the InsertFoodBarcodes operation, keeping no provider
 * fields.
 */
package velrato.android.common.domain.db.foodbarcode.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class InsertFoodBarcodes_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A null argument passes this cast, while other types raise ClassCastException.
    InsertFoodBarcodes instance = (InsertFoodBarcodes) o;
    throw null;
  }
}
