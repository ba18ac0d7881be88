/*
 * Dagger members injector for ActivityBrowserModel; injectMembers assigns nothing and throws
 * NullPointerException via throw null whatever model instance it receives.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityBrowserModel_MembersInjector implements MembersInjector<ActivityBrowserModel> {
  @Override
  public void injectMembers(ActivityBrowserModel instance) {
    throw null;
  }
}
