/*
 * Implements Dagger's MembersInjector contract for ActivityPlayerController, casting the Object
 * handed to injectMembers to the controller type.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityPlayerController_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A target of any other type fails at this cast with a ClassCastException.
    ActivityPlayerController instance = (ActivityPlayerController) o;
    throw null;
  }
}
