/*
 * Dagger factory whose get() creates an ExploreSearchPresenter with its no-argument constructor
 * and no injected dependencies.
 */
package velrato.android.aldeno.presentation.screen.search.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ExploreSearchPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new ExploreSearchPresenter();
    throw null;
  }
}
