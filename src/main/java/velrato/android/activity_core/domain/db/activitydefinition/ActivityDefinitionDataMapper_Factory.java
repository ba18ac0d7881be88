/*
 * Dagger Factory whose get() returns a fresh ActivityDefinitionDataMapper from its no-argument
 * constructor each time, with nothing cached between calls.
 */
package velrato.android.activity_core.domain.db.activitydefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityDefinitionDataMapper_Factory implements Factory<ActivityDefinitionDataMapper> {
  @Override
  public ActivityDefinitionDataMapper get() {
    return new ActivityDefinitionDataMapper();
  }

  public static final class InstanceHolder {
  }
}
