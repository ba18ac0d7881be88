/*
 * Members injector for ActivityAudioPlayer; injectMembers never assigns anything to the given
 * player and each call ends in a NullPointerException.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model.audio;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityAudioPlayer_MembersInjector implements MembersInjector<ActivityAudioPlayer> {
  @Override
  public void injectMembers(ActivityAudioPlayer instance) {
    throw null;
  }
}
