/*
 * Dagger factory registered for RecentSearchInteractor; its get() constructs no
 * RecentSearchInteractor itself.
 */
package velrato.android.aldeno.presentation.screen.search.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class RecentSearchInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
