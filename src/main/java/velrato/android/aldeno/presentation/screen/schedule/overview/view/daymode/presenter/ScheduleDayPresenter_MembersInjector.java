/*
 * Performs Dagger member injection on an already constructed ScheduleDayPresenter; the untyped
 * instance is cast before use, so other types fail with ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ScheduleDayPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ScheduleDayPresenter presenter = (ScheduleDayPresenter) instance;
    throw null;
  }
}
