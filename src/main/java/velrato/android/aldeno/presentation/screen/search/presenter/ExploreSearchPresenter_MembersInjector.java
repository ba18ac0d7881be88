/*
 * Runs Dagger member injection on an already constructed ExploreSearchPresenter; injectMembers
 * casts its Object argument, so other types fail with ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.search.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ExploreSearchPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ExploreSearchPresenter presenter = (ExploreSearchPresenter) instance;
    throw null;
  }
}
