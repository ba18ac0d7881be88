/*
 * Dagger factory for ActivityBrowserPresenter that needs no dependencies or stored state.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityBrowserPresenter_Factory
    implements Factory<ActivityBrowserPresenter> {
  @Override
  public ActivityBrowserPresenter get() {
    // Nothing is cached here, so each get() call returns a fresh presenter and two calls never
    // share one.
    return new ActivityBrowserPresenter();
  }
}
