/*
 * Dagger members injector for SearchUsersPresenter; injectMembers takes a raw Object and casts it
 * to the presenter, so other types raise ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.user.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SearchUsersPresenter_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        SearchUsersPresenter searchUsersPresenter = (SearchUsersPresenter) obj;
        throw null;
    }
}
