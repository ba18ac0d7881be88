/*
 * Dagger factory for ActivityBrowserItemRepository taking no providers; get() never returns,
 * because throw null raises NullPointerException.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityBrowserItemRepository_Factory implements Factory<ActivityBrowserItemRepository> {
  @Override
  public ActivityBrowserItemRepository get() {
    throw null;
  }
}
