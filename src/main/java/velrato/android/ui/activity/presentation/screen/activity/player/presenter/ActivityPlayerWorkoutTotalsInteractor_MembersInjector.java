/*
 * Members injector for ActivityPlayerWorkoutTotalsInteractor; injectMembers sets no field on the
 * given interactor and throws NullPointerException each time it is invoked.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityPlayerWorkoutTotalsInteractor_MembersInjector implements MembersInjector<ActivityPlayerWorkoutTotalsInteractor> {
  @Override
  public void injectMembers(ActivityPlayerWorkoutTotalsInteractor instance) {
    throw null;
  }
}
