/*
 * Implements Dagger's MembersInjector for PlanDefinitionFactory; injectMembers receives an already
 * constructed instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.model.plandefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PlanDefinitionFactory_MembersInjector
    implements MembersInjector<PlanDefinitionFactory> {
  @Override
  public void injectMembers(PlanDefinitionFactory instance) {
    throw null;
  }
}
