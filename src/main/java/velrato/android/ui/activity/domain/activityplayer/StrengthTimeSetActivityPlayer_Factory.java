/*
 * Implements Dagger's Factory contract for StrengthTimeSetActivityPlayer, where get() calls the
 * player's no-argument constructor.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StrengthTimeSetActivityPlayer_Factory implements Factory {
  @Override
  public final Object get() {
    new StrengthTimeSetActivityPlayer();
    throw null;
  }
}
