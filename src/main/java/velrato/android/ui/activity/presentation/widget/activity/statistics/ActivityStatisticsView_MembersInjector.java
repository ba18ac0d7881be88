/*
 * Member injector for ActivityStatisticsView through Dagger's MembersInjector; its method throws
 * on entry, so the view is never populated and callers get an exception instead.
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
public final class ActivityStatisticsView_MembersInjector implements MembersInjector<ActivityStatisticsView> {
  @Override
  public void injectMembers(ActivityStatisticsView instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
