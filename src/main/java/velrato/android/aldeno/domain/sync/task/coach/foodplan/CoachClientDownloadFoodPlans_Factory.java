/*
 * Dagger Factory for CoachClientDownloadFoodPlans whose get() creates an instance through the
 * class's no-argument constructor.
 */
package velrato.android.aldeno.domain.sync.task.coach.foodplan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachClientDownloadFoodPlans_Factory implements Factory {
  @Override
  public final Object get() {
    new CoachClientDownloadFoodPlans();
    throw null;
  }
}
