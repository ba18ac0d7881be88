/*
 * Implements ProgressActivityComponent for three progress screens: the metrics selector, the
 * tracker detail and the logging activity. Each inject method receives the activity and constructs
 * the presenter type that belongs to that screen, in the order screen in, presenter built. None of
 * the three methods reads or writes any field of the activity it receives. The nested Builder
 * declares no members, so it offers no way to pass in a parent component or other dependencies.
 */
package velrato.android.features.progress.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.features.progress.presentation.screen.detail.presenter.ProgressTrackerDetailPresenter;
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity;
import velrato.android.features.progress.presentation.screen.log.presenter.ProgressLoggingPresenter;
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity;
import velrato.android.features.progress.presentation.screen.selector.presenter.ProgressMetricsSelectorPresenter;
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity;

@DaggerGenerated
public final class DaggerProgressActivityComponent implements ProgressActivityComponent {
  @Override
  public void injectProgressMetricsSelectorActivity(ProgressMetricsSelectorActivity activity) {
    new ProgressMetricsSelectorPresenter();
    throw null;
  }

  @Override
  public void inject(
      ProgressTrackerDetailActivity activity) {
    new ProgressTrackerDetailPresenter();
    throw null;
  }

  @Override
  public void injectProgressLoggingActivity(ProgressLoggingActivity activity) {
    new ProgressLoggingPresenter();
    throw null;
  }

  public static final class Builder {
  }
}
