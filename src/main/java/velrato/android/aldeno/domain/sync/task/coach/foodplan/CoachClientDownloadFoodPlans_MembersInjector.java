/*
 * Dagger MembersInjector for CoachClientDownloadFoodPlans, filling injectable members of an
 * instance that is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.foodplan;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientDownloadFoodPlans_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast accepts only CoachClientDownloadFoodPlans and throws ClassCastException for any
    // other type.
    CoachClientDownloadFoodPlans plans = (CoachClientDownloadFoodPlans) instance;
    throw null;
  }
}
