/*
 * MembersInjector that Dagger calls to populate injected members of a PlanInstanceCleanTask once
 * it already exists.
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PlanInstanceCleanTask_MembersInjector implements MembersInjector<PlanInstanceCleanTask> {
  @Override
  public void injectMembers(PlanInstanceCleanTask instance) {
    throw null;
  }
}
