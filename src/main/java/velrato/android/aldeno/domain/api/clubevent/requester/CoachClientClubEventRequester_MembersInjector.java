/*
 * Dagger members injector for CoachClientClubEventRequester, the hook through which a component
 * fills the injected fields of an instance it already holds.
 */
package velrato.android.aldeno.domain.api.clubevent.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientClubEventRequester_MembersInjector
    implements MembersInjector<CoachClientClubEventRequester> {
  @Override
  public void injectMembers(CoachClientClubEventRequester instance) {
    throw null;
  }

}
