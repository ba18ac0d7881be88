/*
 * Dagger MembersInjector for UserHabitCleanTask. injectMembers takes an existing task instance,
 * and this class carries no fields or injected providers of its own.
 */
package velrato.android.features.habits.domain.db.habit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class UserHabitCleanTask_MembersInjector implements MembersInjector<UserHabitCleanTask> {
  @Override
  public final void injectMembers(UserHabitCleanTask instance) {
    throw null;
  }
}
