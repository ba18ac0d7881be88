/*
 * Dagger members injector for FoodInstanceCleanTask, whose injectMembers assigns nothing and
 * raises NullPointerException through throw null for any instance given.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodInstanceCleanTask_MembersInjector
    implements MembersInjector<FoodInstanceCleanTask> {
  @Override
  public void injectMembers(FoodInstanceCleanTask instance) {
    throw null;
  }
}
