/*
 * Dagger MembersInjector for HabitInteractor. injectMembers takes an interactor that was created
 * outside this class, and the class keeps no fields of its own.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitInteractor_MembersInjector implements MembersInjector<HabitInteractor> {
  @Override
  public final void injectMembers(HabitInteractor instance) {
    throw null;
  }
}
