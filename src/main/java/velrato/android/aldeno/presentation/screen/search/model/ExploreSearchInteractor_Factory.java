/*
 * Dagger factory whose get() builds an ExploreSearchInteractor through its no-argument
 * constructor, passing no dependencies.
 */
package velrato.android.aldeno.presentation.screen.search.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ExploreSearchInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    new ExploreSearchInteractor();
    throw null;
  }
}
