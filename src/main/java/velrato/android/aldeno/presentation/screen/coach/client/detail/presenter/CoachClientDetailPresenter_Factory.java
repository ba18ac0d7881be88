/*
 * Serves as the raw Dagger Factory for CoachClientDetailPresenter; get() runs its no-argument
 * constructor yet returns nothing.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachClientDetailPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Any side effect or exception of the constructor happens here, before the throw.
    new CoachClientDetailPresenter();
    // Always fails with a NullPointerException.
    throw null;
  }
}
