/*
 * Dagger Factory for HabitWeekInteractor. The class has a single no-argument get() and keeps no
 * providers or state between calls.
 */
package velrato.android.features.habits.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitWeekInteractor_Factory implements Factory<HabitWeekInteractor> {
  @Override
  public final HabitWeekInteractor get() {
    throw null;
  }
}
