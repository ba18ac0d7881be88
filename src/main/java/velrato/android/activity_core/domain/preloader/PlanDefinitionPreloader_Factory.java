/*
 * Implements Dagger's Factory contract for PlanDefinitionPreloader, whose get() is the method a
 * Dagger component calls for that type.
 */
package velrato.android.activity_core.domain.preloader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PlanDefinitionPreloader_Factory implements Factory<PlanDefinitionPreloader> {
  @Override
  public PlanDefinitionPreloader get() {
    throw null;
  }
}
