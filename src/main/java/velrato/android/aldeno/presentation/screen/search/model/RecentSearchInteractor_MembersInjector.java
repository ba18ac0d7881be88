/*
 * Performs Dagger member injection on an existing RecentSearchInteractor; the untyped instance is
 * cast first, so another type raises ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.search.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class RecentSearchInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    RecentSearchInteractor interactor = (RecentSearchInteractor) instance;
    throw null;
  }
}
