/*
 * Implements Dagger's MembersInjector for ActivityCalorieCalculator; injectMembers receives an
 * already constructed instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.model.activityinfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityCalorieCalculator_MembersInjector
    implements MembersInjector<ActivityCalorieCalculator> {
  @Override
  public void injectMembers(ActivityCalorieCalculator instance) {
    throw null;
  }
}
