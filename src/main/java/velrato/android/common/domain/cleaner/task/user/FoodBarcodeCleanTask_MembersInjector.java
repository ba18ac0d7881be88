/*
 * Dagger members injector for FoodBarcodeCleanTask, whose injectMembers assigns nothing and raises
 * NullPointerException through throw null for any instance given.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodBarcodeCleanTask_MembersInjector
    implements MembersInjector<FoodBarcodeCleanTask> {
  @Override
  public void injectMembers(FoodBarcodeCleanTask instance) {
    throw null;
  }
}
