/*
 * Members injector for ActivityMuscleGroupsFragment; injectMembers leaves the fragment as it is
 * and throws NullPointerException for any argument, null included.
 */
package velrato.android.ui.activity.presentation.screen.musclegroups;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityMuscleGroupsFragment_MembersInjector implements MembersInjector<ActivityMuscleGroupsFragment> {
  @Override
  public void injectMembers(ActivityMuscleGroupsFragment instance) {
    throw null;
  }
}
