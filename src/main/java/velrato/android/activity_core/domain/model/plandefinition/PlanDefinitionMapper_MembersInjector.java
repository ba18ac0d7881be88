/*
 * Implements Dagger's MembersInjector for PlanDefinitionMapper; injectMembers receives an existing
 * instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.model.plandefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PlanDefinitionMapper_MembersInjector
    implements MembersInjector<PlanDefinitionMapper> {
  @Override
  public void injectMembers(PlanDefinitionMapper instance) {
    throw null;
  }
}
