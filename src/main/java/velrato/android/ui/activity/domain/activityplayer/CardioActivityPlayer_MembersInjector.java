/*
 * Implements Dagger's MembersInjector contract for CardioActivityPlayer, casting the Object given
 * to injectMembers to that player type.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardioActivityPlayer_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any object that is not a CardioActivityPlayer fails at this cast with a ClassCastException.
    CardioActivityPlayer instance = (CardioActivityPlayer) o;
    throw null;
  }
}
