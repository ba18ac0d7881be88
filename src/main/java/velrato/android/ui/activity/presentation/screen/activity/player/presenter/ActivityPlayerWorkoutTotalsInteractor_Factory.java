/*
 * Dagger factory for ActivityPlayerWorkoutTotalsInteractor; get constructs nothing and always ends
 * at throw null, so a NullPointerException reaches the caller.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityPlayerWorkoutTotalsInteractor_Factory implements Factory<ActivityPlayerWorkoutTotalsInteractor> {
  @Override
  public ActivityPlayerWorkoutTotalsInteractor get() {
    throw null;
  }
}
