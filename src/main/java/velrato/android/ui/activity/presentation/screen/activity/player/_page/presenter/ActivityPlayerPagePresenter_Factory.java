/*
 * Dagger factory for ActivityPlayerPagePresenter; get runs the no-argument constructor, drops the
 * result, then throws NullPointerException, so any constructor exception surfaces first.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityPlayerPagePresenter_Factory implements Factory<ActivityPlayerPagePresenter> {
  @Override
  public ActivityPlayerPagePresenter get() {
    new ActivityPlayerPagePresenter();
    throw null;
  }
}
