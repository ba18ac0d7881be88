/*
 * Dagger members injector for ClubMemberRepository, reached through the MembersInjector interface.
 */
package velrato.android.common.domain.db.clubmember;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubMemberRepository_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Arguments of any other type fail here with ClassCastException.
        ClubMemberRepository instance = (ClubMemberRepository) o;
        throw null;
    }
}
