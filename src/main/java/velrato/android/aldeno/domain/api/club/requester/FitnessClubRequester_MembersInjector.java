/*
 * Dagger members injector for FitnessClubRequester, the hook through which a component fills the
 * injected fields of an existing instance.
 */
package velrato.android.aldeno.domain.api.club.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessClubRequester_MembersInjector
    implements MembersInjector<FitnessClubRequester> {
  @Override
  public void injectMembers(FitnessClubRequester instance) {
    throw null;
  }

}
