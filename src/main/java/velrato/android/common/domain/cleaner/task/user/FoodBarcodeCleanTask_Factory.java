/*
 * Dagger factory for FoodBarcodeCleanTask, whose get() body is throw null, so every call ends in
 * NullPointerException.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodBarcodeCleanTask_Factory implements Factory<FoodBarcodeCleanTask> {
  @Override
  public FoodBarcodeCleanTask get() {
    throw null;
  }
}
