/*
 * Dagger MembersInjector for HabitCompletedDialogInteractor. injectMembers receives an interactor
 * that was built elsewhere, and the class holds no fields or injected dependencies.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitCompletedDialogInteractor_MembersInjector implements MembersInjector<HabitCompletedDialogInteractor> {
  @Override
  public final void injectMembers(HabitCompletedDialogInteractor instance) {
    throw null;
  }
}
