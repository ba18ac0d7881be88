/*
 * Dagger members injector for SearchGroupsPresenter; injectMembers accepts an untyped Object and
 * casts it to the presenter, so any other type raises ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.group.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SearchGroupsPresenter_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        SearchGroupsPresenter searchGroupsPresenter = (SearchGroupsPresenter) obj;
        throw null;
    }
}
