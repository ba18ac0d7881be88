/*
 * Injects members into ActivityStatisticsInteractor in name only: injectMembers throws as its
 * first and only action, so the instance keeps its prior state and the caller receives the
 * exception.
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
public final class ActivityStatisticsInteractor_MembersInjector implements MembersInjector<ActivityStatisticsInteractor> {
  @Override
  public void injectMembers(ActivityStatisticsInteractor instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
