/*
 * Dagger MembersInjector for HabitReminderInteractor. Its injectMembers method is handed an
 * already-constructed interactor, and the class itself keeps no fields or dependencies.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitReminderInteractor_MembersInjector implements MembersInjector<HabitReminderInteractor> {
  @Override
  public final void injectMembers(HabitReminderInteractor instance) {
    throw null;
  }
}
