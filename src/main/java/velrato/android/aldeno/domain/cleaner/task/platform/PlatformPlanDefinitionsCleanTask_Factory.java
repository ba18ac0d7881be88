/*
 * Dagger Factory for PlatformPlanDefinitionsCleanTask; get() declares a task return type but
 * throws on each call, so it never constructs one.
 */
package velrato.android.aldeno.domain.cleaner.task.platform;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PlatformPlanDefinitionsCleanTask_Factory
    implements Factory<PlatformPlanDefinitionsCleanTask> {

  @Override
  public PlatformPlanDefinitionsCleanTask get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
