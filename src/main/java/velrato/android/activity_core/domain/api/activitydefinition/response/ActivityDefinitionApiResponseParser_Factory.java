/*
 * Dagger Factory whose get() builds a new ActivityDefinitionApiResponseParser on every call
 * through its no-argument constructor, so no instance is cached or shared between callers.
 */
package velrato.android.activity_core.domain.api.activitydefinition.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityDefinitionApiResponseParser_Factory implements Factory<ActivityDefinitionApiResponseParser> {
  @Override
  public ActivityDefinitionApiResponseParser get() {
    return new ActivityDefinitionApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
