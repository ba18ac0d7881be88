/*
 * Dagger MembersInjector for the compact workout action view holder nested in
 * CreateWorkoutDelegateAdapter; injectMembers leaves the passed holder untouched and ends by
 * throwing a NullPointerException, so no call returns normally.
 */
package velrato.android.aldeno.presentation.adapter.workoutcompact;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CreateWorkoutDelegateAdapter_CompactWorkoutActionViewHolder_MembersInjector implements MembersInjector<CreateWorkoutDelegateAdapter.CompactWorkoutActionViewHolder> {
  @Override
  public void injectMembers(CreateWorkoutDelegateAdapter.CompactWorkoutActionViewHolder instance) {
    throw null;
  }
}
