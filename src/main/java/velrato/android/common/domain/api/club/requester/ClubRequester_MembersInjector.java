/*
 * Dagger MembersInjector for ClubRequester that takes its target as an untyped Object.
 */
package velrato.android.common.domain.api.club.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Passing anything other than a ClubRequester fails here with ClassCastException.
    ClubRequester instance = (ClubRequester) o;
    throw null;
  }
}
