/*
 * Injects nothing into ActivityListItemLinkInteractor: the MembersInjector method throws on entry,
 * so injection fails and the interactor passed in keeps whatever state it already had.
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
public final class ActivityListItemLinkInteractor_MembersInjector implements MembersInjector<ActivityListItemLinkInteractor> {
  @Override
  public void injectMembers(ActivityListItemLinkInteractor instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
