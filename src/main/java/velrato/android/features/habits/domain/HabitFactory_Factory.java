/*
 * Dagger Factory for HabitFactory. Its single no-argument get() method is the provider hook, and
 * the class keeps no state.
 */
package velrato.android.features.habits.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitFactory_Factory implements Factory<HabitFactory> {
  @Override
  public final HabitFactory get() {
    throw null;
  }
}
