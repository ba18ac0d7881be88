/*
 * Dagger Factory for PlanInstanceCleanTask; get() is invoked when the graph needs that task.
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PlanInstanceCleanTask_Factory implements Factory<PlanInstanceCleanTask> {
  @Override
  public PlanInstanceCleanTask get() {
    throw null;
  }
}
