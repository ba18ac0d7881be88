/*
 * Dagger Factory for HabitInteractor. The only member is a no-argument get(), and the class holds
 * no providers or cached value.
 */
package velrato.android.features.habits.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitInteractor_Factory implements Factory<HabitInteractor> {
  @Override
  public final HabitInteractor get() {
    throw null;
  }
}
