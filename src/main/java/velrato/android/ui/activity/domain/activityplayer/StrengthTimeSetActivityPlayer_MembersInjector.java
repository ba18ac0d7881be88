/*
 * Implements Dagger's MembersInjector contract for StrengthTimeSetActivityPlayer, casting the
 * Object passed to injectMembers to that player type.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StrengthTimeSetActivityPlayer_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Anything that is not a StrengthTimeSetActivityPlayer fails at this cast with a
    // ClassCastException.
    StrengthTimeSetActivityPlayer instance = (StrengthTimeSetActivityPlayer) o;
    throw null;
  }
}
