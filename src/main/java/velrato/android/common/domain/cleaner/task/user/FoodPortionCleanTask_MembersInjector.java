/*
 * Dagger members injector for FoodPortionCleanTask, whose injectMembers assigns nothing and raises
 * NullPointerException through throw null for any instance given.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodPortionCleanTask_MembersInjector
    implements MembersInjector<FoodPortionCleanTask> {
  @Override
  public void injectMembers(FoodPortionCleanTask instance) {
    throw null;
  }
}
