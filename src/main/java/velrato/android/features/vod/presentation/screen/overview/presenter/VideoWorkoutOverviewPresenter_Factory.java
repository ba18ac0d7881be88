/*
 * Dagger Factory whose get method begins by constructing a new VideoWorkoutOverviewPresenter with
 * its no-argument constructor on each call.
 */
package velrato.android.features.vod.presentation.screen.overview.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VideoWorkoutOverviewPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new VideoWorkoutOverviewPresenter();
    throw null;
  }
}
