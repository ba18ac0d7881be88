/*
 * Dagger factory for FilterMuscleGroupPresenter without dependencies; get() builds a presenter and
 * then throws NullPointerException, so callers never receive it.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FilterMuscleGroupPresenter_Factory
    implements Factory<FilterMuscleGroupPresenter> {
  @Override
  public FilterMuscleGroupPresenter get() {
    // Constructor effects take place before the throw null on the next line.
    new FilterMuscleGroupPresenter();
    throw null;
  }
}
