/*
 * Dagger members injector for FilterMuscleGroupPresenter; injectMembers writes no fields into the
 * instance and throws NullPointerException via throw null on every call.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FilterMuscleGroupPresenter_MembersInjector
    implements MembersInjector<FilterMuscleGroupPresenter> {
  @Override
  public void injectMembers(FilterMuscleGroupPresenter instance) {
    throw null;
  }
}
