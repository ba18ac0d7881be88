/*
 * Factory for ActivityStatisticsInteractor under Dagger's Factory interface; get contains only a
 * throw, so no interactor is ever produced through this class.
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
public final class ActivityStatisticsInteractor_Factory implements Factory<ActivityStatisticsInteractor> {
  @Override
  public ActivityStatisticsInteractor get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
