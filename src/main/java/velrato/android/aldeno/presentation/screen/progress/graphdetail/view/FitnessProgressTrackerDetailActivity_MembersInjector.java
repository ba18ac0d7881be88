/*
 * Dagger members injector for FitnessProgressTrackerDetailActivity; injectMembers sets no fields
 * on the activity and throws a NullPointerException whenever invoked.
 */
package velrato.android.aldeno.presentation.screen.progress.graphdetail.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessProgressTrackerDetailActivity_MembersInjector implements MembersInjector<FitnessProgressTrackerDetailActivity> {
  @Override
  public void injectMembers(FitnessProgressTrackerDetailActivity instance) {
    throw null;
  }
}
