/*
 * MembersInjector for ActivityStatisticsPresenter; injectMembers throws before any assignment, so
 * the given presenter receives no dependencies and the failure propagates to the code requesting
 * injection.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityStatisticsPresenter_MembersInjector implements MembersInjector<ActivityStatisticsPresenter> {
  @Override
  public void injectMembers(ActivityStatisticsPresenter instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
