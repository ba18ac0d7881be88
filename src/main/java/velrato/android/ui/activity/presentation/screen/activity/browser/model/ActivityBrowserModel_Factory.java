/*
 * Dagger factory for ActivityBrowserModel with no dependencies; get() always throws
 * NullPointerException through throw null.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityBrowserModel_Factory implements Factory<ActivityBrowserModel> {
  @Override
  public ActivityBrowserModel get() {
    throw null;
  }
}
