/*
 * Dagger factory for FoodPortionCleanTask, whose get() body is throw null, so every call ends in
 * NullPointerException.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodPortionCleanTask_Factory implements Factory<FoodPortionCleanTask> {
  @Override
  public FoodPortionCleanTask get() {
    throw null;
  }
}
