/*
 * Dagger MembersInjector for DeeplinkHandler; injectMembers touches no field of the given handler
 * and throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.navigation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DeeplinkHandler_MembersInjector implements MembersInjector<DeeplinkHandler> {
  @Override
  public void injectMembers(DeeplinkHandler instance) {
    throw null;
  }
}
