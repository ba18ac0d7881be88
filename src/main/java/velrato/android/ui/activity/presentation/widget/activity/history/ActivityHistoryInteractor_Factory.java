/*
 * Provides ActivityHistoryInteractor through Dagger's Factory type; get performs no construction,
 * so a caller asking for the interactor receives an exception and never an object.
 */
package velrato.android.ui.activity.presentation.widget.activity.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityHistoryInteractor_Factory implements Factory<ActivityHistoryInteractor> {
  @Override
  public ActivityHistoryInteractor get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
