/*
 * Implements VideoWorkoutViewComponent with two inject methods, one taking a
 * VideoWorkoutViewHolder and one taking a VideoWorkoutCollectionWidget. Unlike the activity
 * component, neither method constructs any object, and the nested Builder carries no state.
 */
package velrato.android.features.vod.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutViewHolder;
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoWorkoutCollectionWidget;

@DaggerGenerated
public final class DaggerVideoWorkoutViewComponent implements VideoWorkoutViewComponent {
  @Override
  public final void injectVideoWorkoutViewHolder(VideoWorkoutViewHolder holder) {
    throw null;
  }

  @Override
  public final void injectVideoWorkoutCollectionWidget(VideoWorkoutCollectionWidget widget) {
    throw null;
  }

  public static final class Builder {
  }
}
