/*
 * Dagger members injector for ClubEventRequester, the hook through which a component fills the
 * injected fields of an existing instance.
 */
package velrato.android.aldeno.domain.api.clubevent.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubEventRequester_MembersInjector
    implements MembersInjector<ClubEventRequester> {
  @Override
  public void injectMembers(ClubEventRequester instance) {
    throw null;
  }

}
