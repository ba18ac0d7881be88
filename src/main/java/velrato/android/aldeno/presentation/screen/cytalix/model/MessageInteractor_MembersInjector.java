/*
 * Dagger members injector for MessageInteractor: injectMembers casts its Object argument to
 * MessageInteractor, failing for other types.
 */
package velrato.android.aldeno.presentation.screen.cytalix.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MessageInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    MessageInteractor messageInteractor = (MessageInteractor) obj;
    throw null;
  }
}
