/*
 * MembersInjector through which Dagger sets the injected fields of an existing
 * ActivityDefinitionRepository instance after construction.
 */
package velrato.android.activity_core.domain.db.activitydefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityDefinitionRepository_MembersInjector implements MembersInjector<ActivityDefinitionRepository> {
  @Override
  public void injectMembers(ActivityDefinitionRepository instance) {
    throw null;
  }
}
