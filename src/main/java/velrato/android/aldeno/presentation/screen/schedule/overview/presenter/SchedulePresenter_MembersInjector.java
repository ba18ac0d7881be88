/*
 * Runs Dagger member injection on an already built SchedulePresenter; injectMembers casts its
 * untyped argument first, so another type raises ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SchedulePresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    SchedulePresenter presenter = (SchedulePresenter) instance;
    throw null;
  }
}
