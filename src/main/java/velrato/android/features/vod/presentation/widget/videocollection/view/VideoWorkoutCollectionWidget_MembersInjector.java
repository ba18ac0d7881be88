/*
 * Implements Dagger's MembersInjector contract for VideoWorkoutCollectionWidget, casting the
 * Object given to injectMembers to that widget type.
 */
package velrato.android.features.vod.presentation.widget.videocollection.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VideoWorkoutCollectionWidget_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any object that is not a VideoWorkoutCollectionWidget ends here with a ClassCastException.
    VideoWorkoutCollectionWidget instance = (VideoWorkoutCollectionWidget) o;
    throw null;
  }
}
