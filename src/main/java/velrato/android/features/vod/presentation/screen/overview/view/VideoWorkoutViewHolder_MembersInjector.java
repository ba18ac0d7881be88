/*
 * Implements Dagger's MembersInjector contract for VideoWorkoutViewHolder, casting the Object
 * passed to injectMembers to that view holder type.
 */
package velrato.android.features.vod.presentation.screen.overview.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VideoWorkoutViewHolder_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Passing anything other than a VideoWorkoutViewHolder stops at this cast with a
    // ClassCastException.
    VideoWorkoutViewHolder instance = (VideoWorkoutViewHolder) o;
    throw null;
  }
}
