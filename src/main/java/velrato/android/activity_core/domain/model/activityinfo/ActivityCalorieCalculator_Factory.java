/*
 * Implements Dagger's Factory contract for ActivityCalorieCalculator, whose get() is the method a
 * Dagger component calls to request that type.
 */
package velrato.android.activity_core.domain.model.activityinfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityCalorieCalculator_Factory implements Factory<ActivityCalorieCalculator> {
  @Override
  public ActivityCalorieCalculator get() {
    throw null;
  }
}
