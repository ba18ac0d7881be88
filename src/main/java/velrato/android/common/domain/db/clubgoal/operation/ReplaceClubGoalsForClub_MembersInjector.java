/*
 * Dagger members injector for ReplaceClubGoalsForClub, reached through the MembersInjector
 * interface.
 */
package velrato.android.common.domain.db.clubgoal.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ReplaceClubGoalsForClub_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Arguments of any other type fail here with ClassCastException.
        ReplaceClubGoalsForClub instance = (ReplaceClubGoalsForClub) o;
        throw null;
    }
}
