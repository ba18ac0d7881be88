/*
 * Dagger Factory for UserRecentSearchCleanTask whose get() throws on each call rather than
 * returning a new task.
 */
package velrato.android.aldeno.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserRecentSearchCleanTask_Factory implements Factory<UserRecentSearchCleanTask> {

  @Override
  public UserRecentSearchCleanTask get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
