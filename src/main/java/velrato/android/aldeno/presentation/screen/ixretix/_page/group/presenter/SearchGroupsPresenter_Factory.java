/*
 * Dagger factory for SearchGroupsPresenter, typed as Factory<Object>; get runs the presenter's
 * no-argument constructor.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.group.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SearchGroupsPresenter_Factory implements Factory<Object> {
    @Override
    public final Object get() {
        new SearchGroupsPresenter();
        throw null;
    }
}
