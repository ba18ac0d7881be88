/*
 * Dagger members injector for SearchBar; injectMembers takes a plain Object and casts it to
 * SearchBar.
 */
package velrato.android.common.presentation.widget.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SearchBar_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        SearchBar searchBar = (SearchBar) instance;
        throw null;
    }
}
