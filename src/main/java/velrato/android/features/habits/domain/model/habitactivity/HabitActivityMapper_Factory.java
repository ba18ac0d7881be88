/*
 * Dagger Factory for HabitActivityMapper. The class exposes a single no-argument get() and holds
 * no providers or state between calls.
 */
package velrato.android.features.habits.domain.model.habitactivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitActivityMapper_Factory implements Factory<HabitActivityMapper> {
  @Override
  public final HabitActivityMapper get() {
    throw null;
  }
}
