/*
 * Dagger factory for ActivityPlayerPageModel; get never returns a model, because throw null raises
 * NullPointerException each time it runs.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityPlayerPageModel_Factory implements Factory<ActivityPlayerPageModel> {
  @Override
  public ActivityPlayerPageModel get() {
    throw null;
  }
}
