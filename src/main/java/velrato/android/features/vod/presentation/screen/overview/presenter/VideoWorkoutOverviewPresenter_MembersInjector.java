/*
 * Implements Dagger's MembersInjector for the overview screen's presenter, filling members on an
 * instance that has already been constructed.
 */
package velrato.android.features.vod.presentation.screen.overview.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VideoWorkoutOverviewPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast throws ClassCastException if the argument is not a VideoWorkoutOverviewPresenter.
    VideoWorkoutOverviewPresenter presenter = (VideoWorkoutOverviewPresenter) instance;
    throw null;
  }
}
