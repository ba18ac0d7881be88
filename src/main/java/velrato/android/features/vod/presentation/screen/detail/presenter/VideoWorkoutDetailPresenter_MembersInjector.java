/*
 * Implements Dagger's MembersInjector for the detail screen's presenter, filling members on an
 * instance that has already been constructed.
 */
package velrato.android.features.vod.presentation.screen.detail.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VideoWorkoutDetailPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast throws ClassCastException if the argument is not a VideoWorkoutDetailPresenter.
    VideoWorkoutDetailPresenter presenter = (VideoWorkoutDetailPresenter) instance;
    throw null;
  }
}
