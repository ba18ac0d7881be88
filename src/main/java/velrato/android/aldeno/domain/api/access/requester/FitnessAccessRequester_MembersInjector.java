/*
 * Dagger members injector for FitnessAccessRequester, the hook through which a component fills the
 * injected fields of an existing instance.
 */
package velrato.android.aldeno.domain.api.access.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessAccessRequester_MembersInjector
    implements MembersInjector<FitnessAccessRequester> {
  @Override
  public void injectMembers(FitnessAccessRequester instance) {
    throw null;
  }

}
