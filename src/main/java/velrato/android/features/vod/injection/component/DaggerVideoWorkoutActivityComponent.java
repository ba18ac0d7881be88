/*
 * Implements VideoWorkoutActivityComponent with one inject method for each screen activity, the
 * overview and the detail activity. Each method begins by constructing that screen's presenter
 * with its no-argument constructor. The component holds no fields, and its nested Builder carries
 * no state.
 */
package velrato.android.features.vod.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.features.vod.presentation.screen.detail.presenter.VideoWorkoutDetailPresenter;
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity;
import velrato.android.features.vod.presentation.screen.overview.presenter.VideoWorkoutOverviewPresenter;
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity;

@DaggerGenerated
public final class DaggerVideoWorkoutActivityComponent implements VideoWorkoutActivityComponent {
  @Override
  public final void injectVideoWorkoutOverviewActivity(VideoWorkoutOverviewActivity activity) {
    // A presenter is constructed on every call, so repeated injections never reuse one instance.
    new VideoWorkoutOverviewPresenter();
    throw null;
  }

  @Override
  public final void injectVideoWorkoutDetailActivity(VideoWorkoutDetailActivity activity) {
    new VideoWorkoutDetailPresenter();
    throw null;
  }

  /**
   * The Builder has no fields because this component takes no outside dependencies.
   */
  public static final class Builder {
  }
}
