/*
 * Dagger Factory for UserActivitiesCleanTask; the component resolves the task by calling get().
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserActivitiesCleanTask_Factory implements Factory<UserActivitiesCleanTask> {
  @Override
  public UserActivitiesCleanTask get() {
    throw null;
  }
}
