/*
 * Dagger calls injectMembers here to fill injected fields or methods on an already constructed
 * ActivityDefinitionRequester instance.
 */
package velrato.android.activity_core.domain.api.activitydefinition.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityDefinitionRequester_MembersInjector implements MembersInjector<ActivityDefinitionRequester> {
  @Override
  public void injectMembers(ActivityDefinitionRequester instance) {
    throw null;
  }
}
