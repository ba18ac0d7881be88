/*
 * Member injector for ActivityHistoryInteractor under Dagger's MembersInjector interface; its
 * single method reads and writes nothing, throwing before any field on the instance could be set.
 */
package velrato.android.ui.activity.presentation.widget.activity.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityHistoryInteractor_MembersInjector implements MembersInjector<ActivityHistoryInteractor> {
  @Override
  public void injectMembers(ActivityHistoryInteractor instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
