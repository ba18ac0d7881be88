/*
 * MembersInjector for ActivityListItemOrderInteractor whose injectMembers throws immediately, so
 * no dependency reaches the interactor and the exception passes up to whoever requested the
 * injection.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityListItemOrderInteractor_MembersInjector implements MembersInjector<ActivityListItemOrderInteractor> {
  @Override
  public void injectMembers(ActivityListItemOrderInteractor instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
