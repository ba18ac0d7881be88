/*
 * Dagger members injector for ClubRepository, used through MembersInjector.
 */
package velrato.android.common.domain.db.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubRepository_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Any argument that is not a ClubRepository fails this cast.
        ClubRepository instance = (ClubRepository) o;
        throw null;
    }
}
