/*
 * Dagger MembersInjector for HabitWeekInteractor. injectMembers is given an interactor that
 * already exists, and this class stores no fields or providers of its own.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitWeekInteractor_MembersInjector implements MembersInjector<HabitWeekInteractor> {
  @Override
  public final void injectMembers(HabitWeekInteractor instance) {
    throw null;
  }
}
