/*
 * Dagger members injector bound to InsertBanners through the MembersInjector interface.
 */
package velrato.android.common.domain.db.banner.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class InsertBanners_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // A non-InsertBanners argument fails here with ClassCastException.
        InsertBanners instance = (InsertBanners) o;
        throw null;
    }
}
