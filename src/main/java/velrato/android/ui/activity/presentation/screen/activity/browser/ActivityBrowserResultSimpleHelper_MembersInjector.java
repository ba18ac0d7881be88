/*
 * Dagger members injector for ActivityBrowserResultSimpleHelper; injectMembers sets nothing on the
 * given instance and raises NullPointerException through throw null, even for a null argument.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityBrowserResultSimpleHelper_MembersInjector
    implements MembersInjector<ActivityBrowserResultSimpleHelper> {
  @Override
  public void injectMembers(ActivityBrowserResultSimpleHelper instance) {
    throw null;
  }
}
