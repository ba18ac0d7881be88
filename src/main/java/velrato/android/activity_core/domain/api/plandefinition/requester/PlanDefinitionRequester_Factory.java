/*
 * Dagger Factory for PlanDefinitionRequester; get() is what the component calls when code asks for
 * this requester.
 */
package velrato.android.activity_core.domain.api.plandefinition.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PlanDefinitionRequester_Factory implements Factory<PlanDefinitionRequester> {
  @Override
  public PlanDefinitionRequester get() {
    new PlanDefinitionRequester();
    throw null;
  }
}
