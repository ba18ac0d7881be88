/*
 * Dagger Factory for WebPagePresenter; get constructs a presenter, discards it, then always throws
 * a NullPointerException instead.
 */
package velrato.android.common.presentation.screen.webpage.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class WebPagePresenter_Factory implements Factory<WebPagePresenter> {

  @Override
  public final WebPagePresenter get() {
    new WebPagePresenter();
    throw null;
  }
}
