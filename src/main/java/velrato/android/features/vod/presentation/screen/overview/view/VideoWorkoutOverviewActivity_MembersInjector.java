/*
 * Implements Dagger's MembersInjector contract for VideoWorkoutOverviewActivity, whose
 * injectMembers takes the target as a plain Object and casts it to that activity type.
 */
package velrato.android.features.vod.presentation.screen.overview.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VideoWorkoutOverviewActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // This cast is the only type check, so any object that is not a VideoWorkoutOverviewActivity
    // fails here with a ClassCastException.
    VideoWorkoutOverviewActivity instance = (VideoWorkoutOverviewActivity) o;
    throw null;
  }
}
