/*
 * Implements Dagger's MembersInjector for PlanDefinitionPreloader; injectMembers receives an
 * existing instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.preloader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PlanDefinitionPreloader_MembersInjector
    implements MembersInjector<PlanDefinitionPreloader> {
  @Override
  public void injectMembers(PlanDefinitionPreloader instance) {
    throw null;
  }
}
