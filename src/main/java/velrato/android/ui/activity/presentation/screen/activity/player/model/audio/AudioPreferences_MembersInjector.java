/*
 * Members injector for AudioPreferences; injectMembers ignores its argument entirely and raises
 * NullPointerException from throw null on every call.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model.audio;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AudioPreferences_MembersInjector implements MembersInjector<AudioPreferences> {
  @Override
  public void injectMembers(AudioPreferences instance) {
    throw null;
  }
}
