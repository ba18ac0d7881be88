/*
 * Dagger factory for ActivityAudioPlayer; get creates a player with its no-argument constructor,
 * discards it, and then throws NullPointerException via throw null.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model.audio;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityAudioPlayer_Factory implements Factory<ActivityAudioPlayer> {
  @Override
  public ActivityAudioPlayer get() {
    new ActivityAudioPlayer();
    throw null;
  }
}
