/*
 * Implements Dagger's MembersInjector contract for VideoWorkoutCollectionPresenter, taking the
 * target as Object and casting it to the presenter type in the same package.
 */
package velrato.android.features.vod.presentation.widget.videocollection.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoWorkoutCollectionPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A target of any other type fails at this cast with a ClassCastException.
    VideoWorkoutCollectionPresenter instance = (VideoWorkoutCollectionPresenter) o;
    throw null;
  }
}
