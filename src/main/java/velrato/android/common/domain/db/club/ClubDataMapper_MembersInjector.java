/*
 * Dagger members injector for ClubDataMapper, used through MembersInjector.
 */
package velrato.android.common.domain.db.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubDataMapper_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Any argument that is not a ClubDataMapper fails this cast.
        ClubDataMapper instance = (ClubDataMapper) o;
        throw null;
    }
}
