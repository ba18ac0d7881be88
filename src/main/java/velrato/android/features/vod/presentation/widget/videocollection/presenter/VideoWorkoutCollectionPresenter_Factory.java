/*
 * Implements Dagger's Factory contract for VideoWorkoutCollectionPresenter, where get() calls the
 * presenter's no-argument constructor.
 */
package velrato.android.features.vod.presentation.widget.videocollection.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoWorkoutCollectionPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new VideoWorkoutCollectionPresenter();
    throw null;
  }
}
