/*
 * Dagger MembersInjector for PlatformPlanDefinitionsCleanTask; injectMembers throws at once, so
 * the instance argument, null or not, is neither read nor given any dependencies.
 */
package velrato.android.aldeno.domain.cleaner.task.platform;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PlatformPlanDefinitionsCleanTask_MembersInjector
    implements MembersInjector<PlatformPlanDefinitionsCleanTask> {

  @Override
  public void injectMembers(PlatformPlanDefinitionsCleanTask instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
