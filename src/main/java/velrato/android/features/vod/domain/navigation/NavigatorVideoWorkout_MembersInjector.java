/*
 * Implements Dagger's MembersInjector, which receives an object that already exists and fills in
 * its injectable members.
 */
package velrato.android.features.vod.domain.navigation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NavigatorVideoWorkout_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast throws ClassCastException if anything other than a NavigatorVideoWorkout is passed
    // in.
    NavigatorVideoWorkout workout = (NavigatorVideoWorkout) instance;
    throw null;
  }
}
