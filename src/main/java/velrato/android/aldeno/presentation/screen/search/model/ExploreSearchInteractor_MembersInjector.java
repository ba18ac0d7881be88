/*
 * Runs Dagger member injection on an already built ExploreSearchInteractor; injectMembers casts
 * its Object argument, throwing ClassCastException on other types.
 */
package velrato.android.aldeno.presentation.screen.search.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ExploreSearchInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ExploreSearchInteractor interactor = (ExploreSearchInteractor) instance;
    throw null;
  }
}
