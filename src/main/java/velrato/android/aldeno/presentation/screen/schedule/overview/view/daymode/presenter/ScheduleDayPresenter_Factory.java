/*
 * Dagger factory whose get() creates a ScheduleDayPresenter with its no-argument constructor; the
 * factory holds no providers and passes no dependencies.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ScheduleDayPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new ScheduleDayPresenter();
    throw null;
  }
}
