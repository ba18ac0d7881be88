/*
 * Dagger factory for FoodInstanceCleanTask, whose get() body is throw null, so every call ends in
 * NullPointerException.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodInstanceCleanTask_Factory implements Factory<FoodInstanceCleanTask> {
  @Override
  public FoodInstanceCleanTask get() {
    throw null;
  }
}
