/*
 * Dagger Factory for UserClubEventsCleanTask whose get() throws on each call instead of returning
 * a task.
 */
package velrato.android.aldeno.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserClubEventsCleanTask_Factory implements Factory<UserClubEventsCleanTask> {

  @Override
  public UserClubEventsCleanTask get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
