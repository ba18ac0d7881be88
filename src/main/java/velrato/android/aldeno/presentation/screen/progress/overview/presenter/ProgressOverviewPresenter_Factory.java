/*
 * Dagger factory for ProgressOverviewPresenter; get builds a presenter, discards it, and throws a
 * NullPointerException instead of returning it.
 */
package velrato.android.aldeno.presentation.screen.progress.overview.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProgressOverviewPresenter_Factory implements Factory<ProgressOverviewPresenter> {
  @Override
  public ProgressOverviewPresenter get() {
    new ProgressOverviewPresenter();
    throw null;
  }
}
