/*
 * Runs Dagger member injection on an existing ExploreSearchHeaderItemViewHolder; injectMembers
 * takes an untyped Object and casts it, so a wrong type raises ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.search.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ExploreSearchHeaderItemViewHolder_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ExploreSearchHeaderItemViewHolder holder = (ExploreSearchHeaderItemViewHolder) instance;
    throw null;
  }
}
