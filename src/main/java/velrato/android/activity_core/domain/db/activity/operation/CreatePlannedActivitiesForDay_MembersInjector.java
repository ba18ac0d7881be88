/*
 * MembersInjector for CreatePlannedActivitiesForDay, through which Dagger sets injected members on
 * an instance that already exists.
 */
package velrato.android.activity_core.domain.db.activity.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CreatePlannedActivitiesForDay_MembersInjector implements MembersInjector<CreatePlannedActivitiesForDay> {
  @Override
  public void injectMembers(CreatePlannedActivitiesForDay instance) {
    throw null;
  }
}
