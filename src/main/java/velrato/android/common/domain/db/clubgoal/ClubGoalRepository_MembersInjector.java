/*
 * Dagger members injector for ClubGoalRepository, reached through the MembersInjector interface.
 */
package velrato.android.common.domain.db.clubgoal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubGoalRepository_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Arguments of any other type fail here with ClassCastException.
        ClubGoalRepository instance = (ClubGoalRepository) o;
        throw null;
    }
}
