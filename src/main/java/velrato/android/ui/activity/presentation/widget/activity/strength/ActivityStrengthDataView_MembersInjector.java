/*
 * Dagger MembersInjector for ActivityStrengthDataView; injectMembers throws at once, so no field
 * of the view is set and the exception travels back to the caller.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityStrengthDataView_MembersInjector implements MembersInjector<ActivityStrengthDataView> {
  @Override
  public void injectMembers(ActivityStrengthDataView instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
