/*
 * Dagger factory that builds FoodPlanCleanTask through its no-argument constructor, with no
 * dependencies, handing out a fresh object on every get() call.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodPlanCleanTask_Factory implements Factory<FoodPlanCleanTask> {
  @Override
  public FoodPlanCleanTask get() {
    return new FoodPlanCleanTask();
  }

  public static final class InstanceHolder {
  }
}
