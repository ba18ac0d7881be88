/*
 * Dagger MembersInjector for WorkoutPreviewViewHolder; injectMembers sets nothing on the given
 * holder and always throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.adapter.workoutcompact;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WorkoutPreviewViewHolder_MembersInjector implements MembersInjector<WorkoutPreviewViewHolder> {
  @Override
  public void injectMembers(WorkoutPreviewViewHolder instance) {
    throw null;
  }
}
