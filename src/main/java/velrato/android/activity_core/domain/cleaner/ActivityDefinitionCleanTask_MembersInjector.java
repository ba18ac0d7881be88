/*
 * MembersInjector through which Dagger sets the injected members of an ActivityDefinitionCleanTask
 * after the object is created.
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityDefinitionCleanTask_MembersInjector implements MembersInjector<ActivityDefinitionCleanTask> {
  @Override
  public void injectMembers(ActivityDefinitionCleanTask instance) {
    throw null;
  }
}
