/*
 * Members injector for ActivityPlayerPagePresenter; injectMembers does no work on the instance and
 * throws NullPointerException from throw null on every invocation.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityPlayerPagePresenter_MembersInjector implements MembersInjector<ActivityPlayerPagePresenter> {
  @Override
  public void injectMembers(ActivityPlayerPagePresenter instance) {
    throw null;
  }
}
