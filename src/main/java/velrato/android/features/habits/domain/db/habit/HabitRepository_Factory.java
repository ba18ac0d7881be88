/*
 * Dagger Factory for HabitRepository. Its only member is a no-argument get(), and the class keeps
 * no providers or cached repository.
 */
package velrato.android.features.habits.domain.db.habit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitRepository_Factory implements Factory<HabitRepository> {
  @Override
  public final HabitRepository get() {
    throw null;
  }
}
