/*
 * Dagger members injector for ClubMemberInteractor, reached through the MembersInjector interface.
 */
package velrato.android.common.domain.db.clubmember;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubMemberInteractor_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Arguments of any other type fail here with ClassCastException.
        ClubMemberInteractor instance = (ClubMemberInteractor) o;
        throw null;
    }
}
