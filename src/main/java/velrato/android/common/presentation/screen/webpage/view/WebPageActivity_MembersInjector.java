/*
 * Dagger MembersInjector for WebPageActivity; injectMembers assigns nothing to the activity and
 * always throws a NullPointerException when called.
 */
package velrato.android.common.presentation.screen.webpage.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WebPageActivity_MembersInjector implements MembersInjector<WebPageActivity> {

  @Override
  public final void injectMembers(WebPageActivity instance) {
    throw null;
  }
}
