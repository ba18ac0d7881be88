/*
 * Dagger members injector for FilterMuscleGroupBottomSheetFragment; injectMembers leaves the
 * fragment untouched and raises NullPointerException through throw null, so no injection step
 * completes normally.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FilterMuscleGroupBottomSheetFragment_MembersInjector
    implements MembersInjector<FilterMuscleGroupBottomSheetFragment> {
  @Override
  public void injectMembers(FilterMuscleGroupBottomSheetFragment instance) {
    throw null;
  }
}
