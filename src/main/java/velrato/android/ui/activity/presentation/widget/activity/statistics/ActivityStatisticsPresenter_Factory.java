/*
 * Dagger factory for ActivityStatisticsPresenter; get constructs a presenter, then throws, so the
 * caller never receives it.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityStatisticsPresenter_Factory implements Factory<ActivityStatisticsPresenter> {
  @Override
  public ActivityStatisticsPresenter get() {
    // Construction happens before the throw, so constructor side effects still take place even
    // though the object is dropped.
    ActivityStatisticsPresenter instance = new ActivityStatisticsPresenter();
    // Always fails with a NullPointerException.
    throw null;
  }
}
