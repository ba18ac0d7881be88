/*
 * Dagger members injector for ActivityBrowserActivity; injectMembers leaves the activity unchanged
 * and raises NullPointerException through throw null on every call.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityBrowserActivity_MembersInjector
    implements MembersInjector<ActivityBrowserActivity> {
  @Override
  public void injectMembers(ActivityBrowserActivity instance) {
    throw null;
  }
}
