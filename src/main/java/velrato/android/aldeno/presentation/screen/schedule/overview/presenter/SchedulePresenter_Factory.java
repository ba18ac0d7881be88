/*
 * Dagger factory whose get() builds a SchedulePresenter through its no-argument constructor,
 * passing in no injected dependencies.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SchedulePresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new SchedulePresenter();
    throw null;
  }
}
