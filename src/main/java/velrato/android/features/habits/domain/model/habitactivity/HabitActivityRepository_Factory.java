/*
 * Dagger Factory for HabitActivityRepository. get() is its only method, it takes no arguments, and
 * the class stores no providers, scope or cached repository.
 */
package velrato.android.features.habits.domain.model.habitactivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitActivityRepository_Factory implements Factory<HabitActivityRepository> {
  @Override
  public final HabitActivityRepository get() {
    throw null;
  }
}
