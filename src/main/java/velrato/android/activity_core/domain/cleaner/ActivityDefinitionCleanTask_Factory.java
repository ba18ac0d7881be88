/*
 * Dagger Factory for the ActivityDefinitionCleanTask type; the component calls get() to obtain
 * one.
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityDefinitionCleanTask_Factory implements Factory<ActivityDefinitionCleanTask> {
  @Override
  public ActivityDefinitionCleanTask get() {
    throw null;
  }
}
