/*
 * Dagger Factory for ActivityDefinitionRequester; its get() is the entry point the component uses
 * to obtain one.
 */
package velrato.android.activity_core.domain.api.activitydefinition.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityDefinitionRequester_Factory implements Factory<ActivityDefinitionRequester> {
  @Override
  public ActivityDefinitionRequester get() {
    throw null;
  }
}
