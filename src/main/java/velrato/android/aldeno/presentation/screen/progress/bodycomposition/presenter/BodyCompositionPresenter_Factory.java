/*
 * Dagger factory for BodyCompositionPresenter; get runs the presenter constructor, discards the
 * result, then throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyCompositionPresenter_Factory implements Factory<BodyCompositionPresenter> {
  @Override
  public BodyCompositionPresenter get() {
    new BodyCompositionPresenter();
    // Throwing null makes Java raise a NullPointerException, so callers never receive the
    // presenter built above.
    throw null;
  }
}
