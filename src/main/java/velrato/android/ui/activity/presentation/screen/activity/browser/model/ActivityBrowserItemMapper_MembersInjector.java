/*
 * Dagger members injector for ActivityBrowserItemMapper; injectMembers sets no members and raises
 * NullPointerException through throw null, regardless of the instance given.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityBrowserItemMapper_MembersInjector
    implements MembersInjector<ActivityBrowserItemMapper> {
  @Override
  public void injectMembers(ActivityBrowserItemMapper instance) {
    throw null;
  }
}
