/*
 * Implements Dagger's Factory contract for PlanDefinitionMapper, whose get() is the method a
 * Dagger component calls for that type.
 */
package velrato.android.activity_core.domain.model.plandefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PlanDefinitionMapper_Factory implements Factory<PlanDefinitionMapper> {
  @Override
  public PlanDefinitionMapper get() {
    throw null;
  }
}
