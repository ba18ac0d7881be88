/*
 * Implements ProgressFragmentComponent with one inject method for ProgressMetricsFragment, which
 * constructs a ProgressMetricsPresenter; the nested Builder declares no members.
 */
package velrato.android.features.progress.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.features.progress.presentation.screen.overview.metrics.presenter.ProgressMetricsPresenter;
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment;

@DaggerGenerated
public final class DaggerProgressFragmentComponent implements ProgressFragmentComponent {
  @Override
  public void inject(ProgressMetricsFragment fragment) {
    new ProgressMetricsPresenter();
    throw null;
  }

  public static final class Builder {
  }
}
