/*
 * Acts as Dagger's member injector for ActivityCardioDataView, but injectMembers touches nothing
 * on the instance and throws at once, whether or not the argument is null.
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
public final class ActivityCardioDataView_MembersInjector implements MembersInjector<ActivityCardioDataView> {
  @Override
  public void injectMembers(ActivityCardioDataView instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
