/*
 * Dagger members injector for InsertClubMembers, reached through the MembersInjector interface.
 */
package velrato.android.common.domain.db.clubmember.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class InsertClubMembers_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Arguments of any other type fail here with ClassCastException.
        InsertClubMembers instance = (InsertClubMembers) o;
        throw null;
    }
}
