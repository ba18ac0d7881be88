/*
 * Dagger member injector for WorkoutInteractor, working on an interactor that was constructed
 * before this call.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.main.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkoutInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // This cast is where an argument of the wrong type fails, with ClassCastException.
    WorkoutInteractor instance = (WorkoutInteractor) o;
    throw null;
  }
}
