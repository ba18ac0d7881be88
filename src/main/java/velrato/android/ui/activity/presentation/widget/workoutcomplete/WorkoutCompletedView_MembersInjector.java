/*
 * Dagger-marked MembersInjector for WorkoutCompletedView; injectMembers casts its argument to that
 * view type, so any other object throws ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.workoutcomplete;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WorkoutCompletedView_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    WorkoutCompletedView view = (WorkoutCompletedView) instance;
    throw null;
  }
}
