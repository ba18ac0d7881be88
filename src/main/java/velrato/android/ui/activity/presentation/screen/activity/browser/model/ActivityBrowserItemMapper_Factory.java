/*
 * Dagger factory for ActivityBrowserItemMapper with no inputs; each get() call throws
 * NullPointerException via throw null.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityBrowserItemMapper_Factory
    implements Factory<ActivityBrowserItemMapper> {
  @Override
  public ActivityBrowserItemMapper get() {
    throw null;
  }
}
