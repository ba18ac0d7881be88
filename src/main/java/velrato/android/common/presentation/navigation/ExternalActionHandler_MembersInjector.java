/*
 * Dagger MembersInjector for ExternalActionHandler. injectMembers casts its untyped argument to
 * the handler class, so any other object throws ClassCastException.
 */
package velrato.android.common.presentation.navigation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ExternalActionHandler_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ExternalActionHandler handler = (ExternalActionHandler) instance;
    throw null;
  }
}
