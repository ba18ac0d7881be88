/*
 * Dagger MembersInjector for EmailAccessRequester that receives the target as a plain Object.
 */
package velrato.android.common.domain.access.email;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class EmailAccessRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Passing anything other than an EmailAccessRequester fails here with ClassCastException.
    EmailAccessRequester instance = (EmailAccessRequester) o;
    throw null;
  }
}
