/*
 * Implements Dagger's Factory contract for ActivityDefinitionPreloader, whose get() is the method
 * a Dagger component calls to request that type.
 */
package velrato.android.activity_core.domain.preloader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityDefinitionPreloader_Factory implements Factory<ActivityDefinitionPreloader> {
  @Override
  public ActivityDefinitionPreloader get() {
    throw null;
  }
}
