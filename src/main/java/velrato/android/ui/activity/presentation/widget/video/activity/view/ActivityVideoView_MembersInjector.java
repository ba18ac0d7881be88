/*
 * Dagger-marked MembersInjector for ActivityVideoView; injectMembers casts its argument to that
 * view type, so any other object throws ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityVideoView_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ActivityVideoView view = (ActivityVideoView) instance;
    throw null;
  }
}
