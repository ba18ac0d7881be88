/*
 * Dagger factory for ActivityBrowserResultSimpleHelper that takes no dependencies; get() reaches
 * throw null, so every call raises NullPointerException.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityBrowserResultSimpleHelper_Factory
    implements Factory<ActivityBrowserResultSimpleHelper> {
  @Override
  public ActivityBrowserResultSimpleHelper get() {
    throw null;
  }
}
