/*
 * Members injector for ActivityPlayerPresenter; injectMembers leaves the presenter unchanged and
 * throws NullPointerException, null argument or not, whenever it runs.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityPlayerPresenter_MembersInjector implements MembersInjector<ActivityPlayerPresenter> {
  @Override
  public void injectMembers(ActivityPlayerPresenter instance) {
    throw null;
  }
}
