/*
 * Dagger members injector for FitnessProgressTrackerDetailPresenter; injectMembers performs no
 * injection and throws a NullPointerException on each call to it.
 */
package velrato.android.aldeno.presentation.screen.progress.graphdetail.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessProgressTrackerDetailPresenter_MembersInjector implements MembersInjector<FitnessProgressTrackerDetailPresenter> {
  @Override
  public void injectMembers(FitnessProgressTrackerDetailPresenter instance) {
    throw null;
  }
}
