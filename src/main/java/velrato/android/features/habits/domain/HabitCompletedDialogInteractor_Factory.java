/*
 * Dagger Factory for HabitCompletedDialogInteractor. get() is its only method, it takes no
 * arguments, and the class keeps no providers or cached instance.
 */
package velrato.android.features.habits.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitCompletedDialogInteractor_Factory implements Factory<HabitCompletedDialogInteractor> {
  @Override
  public final HabitCompletedDialogInteractor get() {
    throw null;
  }
}
