/*
 * Dagger members injector for ReplaceClubs, used through MembersInjector.
 */
package velrato.android.common.domain.db.club.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ReplaceClubs_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Any argument that is not a ReplaceClubs fails this cast.
        ReplaceClubs instance = (ReplaceClubs) o;
        throw null;
    }
}
