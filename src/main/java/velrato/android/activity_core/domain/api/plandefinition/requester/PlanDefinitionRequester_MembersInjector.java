/*
 * MembersInjector for PlanDefinitionRequester, the Dagger hook that fills its injected members
 * once an instance has been created.
 */
package velrato.android.activity_core.domain.api.plandefinition.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PlanDefinitionRequester_MembersInjector implements MembersInjector<PlanDefinitionRequester> {
  @Override
  public void injectMembers(PlanDefinitionRequester instance) {
    throw null;
  }
}
