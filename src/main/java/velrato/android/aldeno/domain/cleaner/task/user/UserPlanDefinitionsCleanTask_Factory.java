/*
 * Dagger Factory for UserPlanDefinitionsCleanTask; get() throws on every call, so it never
 * constructs or returns a task.
 */
package velrato.android.aldeno.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserPlanDefinitionsCleanTask_Factory
    implements Factory<UserPlanDefinitionsCleanTask> {

  @Override
  public UserPlanDefinitionsCleanTask get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
