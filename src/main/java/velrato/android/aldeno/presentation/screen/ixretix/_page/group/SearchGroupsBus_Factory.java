/*
 * Dagger factory for SearchGroupsBus; each get call builds a new SearchGroupsBus with its
 * no-argument constructor and keeps no cached instance.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SearchGroupsBus_Factory implements Factory<SearchGroupsBus> {

    public static final class InstanceHolder {
    }

    @Override
    public final SearchGroupsBus get() {
        return new SearchGroupsBus();
    }
}
