/*
 * Dagger factory for FitnessProgressTrackerDetailPresenter; get constructs a presenter, keeps no
 * reference to it, and then throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.progress.graphdetail.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FitnessProgressTrackerDetailPresenter_Factory implements Factory<FitnessProgressTrackerDetailPresenter> {
  @Override
  public FitnessProgressTrackerDetailPresenter get() {
    new FitnessProgressTrackerDetailPresenter();
    // The constructor's work still happens first, but the exception means no caller ever gets that
    // object.
    throw null;
  }
}
