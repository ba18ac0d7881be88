/*
 * Dagger Factory for UserHabitCleanTask. It offers one no-argument get() method and holds no
 * providers, scope or cached task.
 */
package velrato.android.features.habits.domain.db.habit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class UserHabitCleanTask_Factory implements Factory<UserHabitCleanTask> {
  @Override
  public final UserHabitCleanTask get() {
    throw null;
  }
}
