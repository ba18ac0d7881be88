/*
 * Dagger MembersInjector for HabitRepository. injectMembers receives a repository that was
 * constructed elsewhere, and the class itself stores no fields or dependencies.
 */
package velrato.android.features.habits.domain.db.habit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitRepository_MembersInjector implements MembersInjector<HabitRepository> {
  @Override
  public final void injectMembers(HabitRepository instance) {
    throw null;
  }
}
