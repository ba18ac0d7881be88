/*
 * Performs Dagger member injection on an already built ExploreSearchResultItemViewHolder, casting
 * its Object argument first, which throws ClassCastException for other types.
 */
package velrato.android.aldeno.presentation.screen.search.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ExploreSearchResultItemViewHolder_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ExploreSearchResultItemViewHolder holder = (ExploreSearchResultItemViewHolder) instance;
    throw null;
  }
}
