/*
 * Dagger members injector for ChallengeRequester, the hook through which a component fills the
 * injected fields of an existing instance.
 */
package velrato.android.aldeno.domain.api.challenge;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ChallengeRequester_MembersInjector
    implements MembersInjector<ChallengeRequester> {
  @Override
  public void injectMembers(ChallengeRequester instance) {
    throw null;
  }

}
