/*
 * Dagger members injector for ActivityBrowserItemRepository; injectMembers changes nothing on the
 * instance and ends each call in NullPointerException via throw null.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityBrowserItemRepository_MembersInjector implements MembersInjector<ActivityBrowserItemRepository> {
  @Override
  public void injectMembers(ActivityBrowserItemRepository instance) {
    throw null;
  }
}
