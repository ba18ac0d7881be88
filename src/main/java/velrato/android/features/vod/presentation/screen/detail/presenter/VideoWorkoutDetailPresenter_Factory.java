/*
 * Dagger Factory whose get method begins by constructing a new VideoWorkoutDetailPresenter with
 * its no-argument constructor on each call.
 */
package velrato.android.features.vod.presentation.screen.detail.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VideoWorkoutDetailPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new VideoWorkoutDetailPresenter();
    throw null;
  }
}
