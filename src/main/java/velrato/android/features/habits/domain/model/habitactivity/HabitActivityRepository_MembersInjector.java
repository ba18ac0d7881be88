/*
 * Dagger MembersInjector for HabitActivityRepository. injectMembers is handed an
 * already-constructed repository, and this class holds no fields or injected dependencies of its
 * own.
 */
package velrato.android.features.habits.domain.model.habitactivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitActivityRepository_MembersInjector implements MembersInjector<HabitActivityRepository> {
  @Override
  public final void injectMembers(HabitActivityRepository instance) {
    throw null;
  }
}
