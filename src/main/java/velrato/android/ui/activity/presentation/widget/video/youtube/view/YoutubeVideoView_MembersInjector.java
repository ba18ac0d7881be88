/*
 * Dagger-marked MembersInjector for YoutubeVideoView; injectMembers casts its argument to that
 * view type, so any other object throws ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.video.youtube.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class YoutubeVideoView_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    YoutubeVideoView view = (YoutubeVideoView) instance;
    throw null;
  }
}
