/*
 * Members injector for ActivityPlayerPageModel; any call to injectMembers ends at throw null, so a
 * NullPointerException reaches the caller and no field is set.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityPlayerPageModel_MembersInjector implements MembersInjector<ActivityPlayerPageModel> {
  @Override
  public void injectMembers(ActivityPlayerPageModel instance) {
    throw null;
  }
}
