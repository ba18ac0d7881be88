/*
 * Dagger members injector for the nested SearchGroupsItemAdapter.ViewHolder; injectMembers casts
 * its untyped Object argument to that holder, so other types raise ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.group.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SearchGroupsItemAdapter_ViewHolder_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        SearchGroupsItemAdapter.ViewHolder viewHolder = (SearchGroupsItemAdapter.ViewHolder) obj;
        throw null;
    }
}
