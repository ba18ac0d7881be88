/*
 * Dagger uses this MembersInjector to populate injected fields or methods of an existing
 * PlanInstanceRequester instance.
 */
package velrato.android.activity_core.domain.api.planinstance.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PlanInstanceRequester_MembersInjector implements MembersInjector<PlanInstanceRequester> {
  @Override
  public void injectMembers(PlanInstanceRequester instance) {
    throw null;
  }
}
