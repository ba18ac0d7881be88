/*
 * Dagger Factory that builds UserActivityDefinitionsCleanTask with its no-argument constructor.
 */
package velrato.android.aldeno.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserActivityDefinitionsCleanTask_Factory
    implements Factory<UserActivityDefinitionsCleanTask> {

  @Override
  public UserActivityDefinitionsCleanTask get() {
    // No dependencies are passed in and nothing is cached, so each get() call returns a separate
    // new task.
    return new UserActivityDefinitionsCleanTask();
  }

  public static final class InstanceHolder {}
}
