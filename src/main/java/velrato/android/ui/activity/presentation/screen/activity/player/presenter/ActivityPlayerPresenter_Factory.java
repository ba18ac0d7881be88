/*
 * Dagger factory for ActivityPlayerPresenter; get calls the no-argument constructor, keeps no
 * reference to the object, and then throws NullPointerException.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityPlayerPresenter_Factory implements Factory<ActivityPlayerPresenter> {
  @Override
  public ActivityPlayerPresenter get() {
    new ActivityPlayerPresenter();
    throw null;
  }
}
