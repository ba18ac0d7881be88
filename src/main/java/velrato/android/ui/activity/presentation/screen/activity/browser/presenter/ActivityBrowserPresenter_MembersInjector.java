/*
 * Dagger members injector for ActivityBrowserPresenter; injectMembers sets no fields and throws
 * NullPointerException via throw null for any instance passed.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityBrowserPresenter_MembersInjector
    implements MembersInjector<ActivityBrowserPresenter> {
  @Override
  public void injectMembers(ActivityBrowserPresenter instance) {
    throw null;
  }
}
