/*
 * Dagger factory for AudioPreferences; get provides no instance and throws NullPointerException
 * whenever it is called.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model.audio;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AudioPreferences_Factory implements Factory<AudioPreferences> {
  @Override
  public AudioPreferences get() {
    throw null;
  }
}
