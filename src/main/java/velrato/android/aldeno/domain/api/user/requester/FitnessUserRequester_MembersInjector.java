/*
 * Dagger MembersInjector for FitnessUserRequester: injectMembers casts its argument, so another
 * type fails with ClassCastException, then throw null raises NullPointerException.
 */
package velrato.android.aldeno.domain.api.user.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessUserRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    FitnessUserRequester requester = (FitnessUserRequester) instance;
    throw null;
  }
}
