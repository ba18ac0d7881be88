/*
 * Implements Dagger's MembersInjector for the detail screen's activity, filling members on an
 * instance the platform has already created.
 */
package velrato.android.features.vod.presentation.screen.detail.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VideoWorkoutDetailActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast throws ClassCastException if the argument is not a VideoWorkoutDetailActivity.
    VideoWorkoutDetailActivity activity = (VideoWorkoutDetailActivity) instance;
    throw null;
  }
}
