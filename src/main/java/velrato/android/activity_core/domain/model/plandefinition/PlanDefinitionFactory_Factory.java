/*
 * Implements Dagger's Factory contract for PlanDefinitionFactory, whose get() is the method a
 * Dagger component calls to request that type.
 */
package velrato.android.activity_core.domain.model.plandefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PlanDefinitionFactory_Factory implements Factory<PlanDefinitionFactory> {
  @Override
  public PlanDefinitionFactory get() {
    throw null;
  }
}
