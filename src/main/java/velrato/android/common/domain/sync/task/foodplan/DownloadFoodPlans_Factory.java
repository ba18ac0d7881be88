/*
 * Dagger Factory for DownloadFoodPlans; get() builds one through its no-argument constructor,
 * which must stay visible here.
 */
package velrato.android.common.domain.sync.task.foodplan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DownloadFoodPlans_Factory implements Factory {
  @Override
  public final Object get() {
    new DownloadFoodPlans();
    throw null;
  }
}
