/*
 * Dagger members injector for SearchGroupsFragment; injectMembers receives an untyped Object and
 * casts it to the fragment, so other types raise ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.group.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SearchGroupsFragment_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        SearchGroupsFragment searchGroupsFragment = (SearchGroupsFragment) obj;
        throw null;
    }
}
