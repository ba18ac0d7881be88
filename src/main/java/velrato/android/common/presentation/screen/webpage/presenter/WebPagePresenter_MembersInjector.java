/*
 * Dagger MembersInjector for WebPagePresenter; injectMembers leaves the presenter unchanged and
 * always throws a NullPointerException when called.
 */
package velrato.android.common.presentation.screen.webpage.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WebPagePresenter_MembersInjector implements MembersInjector<WebPagePresenter> {

  @Override
  public final void injectMembers(WebPagePresenter instance) {
    throw null;
  }
}
