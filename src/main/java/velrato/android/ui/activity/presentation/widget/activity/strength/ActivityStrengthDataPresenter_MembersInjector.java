/*
 * Member injector for ActivityStrengthDataPresenter; injectMembers throws without assigning
 * anything, so the presenter stays as passed and the exception reaches the caller.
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
public final class ActivityStrengthDataPresenter_MembersInjector implements MembersInjector<ActivityStrengthDataPresenter> {
  @Override
  public void injectMembers(ActivityStrengthDataPresenter instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
