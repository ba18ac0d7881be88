/*
 * Implements Dagger's MembersInjector for ActivityCardioDataPresenter; injectMembers sets no
 * fields and ends every call abruptly, so the passed instance stays exactly as it was.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityCardioDataPresenter_MembersInjector implements MembersInjector<ActivityCardioDataPresenter> {
  @Override
  public void injectMembers(ActivityCardioDataPresenter instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
