/*
 * Dagger factory for UserCleanTask, whose get() consists only of throw null, so every call raises
 * NullPointerException.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserCleanTask_Factory implements Factory<UserCleanTask> {
  @Override
  public UserCleanTask get() {
    throw null;
  }
}
