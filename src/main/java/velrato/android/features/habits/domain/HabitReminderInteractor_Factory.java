/*
 * Dagger Factory for HabitReminderInteractor. It exposes one no-argument get() and holds no
 * providers, scope or cached instance.
 */
package velrato.android.features.habits.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitReminderInteractor_Factory implements Factory<HabitReminderInteractor> {
  @Override
  public final HabitReminderInteractor get() {
    throw null;
  }
}
