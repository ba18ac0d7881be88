/*
 * Dagger-generated Factory for ProgressCardBottomBarPresenter, used where the presenter needs no
 * injected dependencies.
 */
package velrato.android.features.progress.presentation.widget.card.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProgressCardBottomBarPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Each call builds a fresh presenter with the no-argument constructor, so no instance is
    // cached or shared.
    return new ProgressCardBottomBarPresenter();
  }

  public static final class InstanceHolder {
  }
}
