/*
 * Dagger members injector for FoodDefinitionCleanTask, whose injectMembers assigns nothing and
 * raises NullPointerException through throw null for any instance given.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodDefinitionCleanTask_MembersInjector
    implements MembersInjector<FoodDefinitionCleanTask> {
  @Override
  public void injectMembers(FoodDefinitionCleanTask instance) {
    throw null;
  }
}
