/*
 * Dagger MembersInjector for AccessRequester that receives the target as a plain Object.
 */
package velrato.android.common.domain.api.access;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AccessRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast throws ClassCastException for any non-AccessRequester argument.
    AccessRequester instance = (AccessRequester) o;
    throw null;
  }
}
