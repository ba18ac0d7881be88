/*
 * Dagger factory for FoodDefinitionCleanTask, whose get() body is throw null, so every call ends
 * in NullPointerException.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodDefinitionCleanTask_Factory implements Factory<FoodDefinitionCleanTask> {
  @Override
  public FoodDefinitionCleanTask get() {
    throw null;
  }
}
