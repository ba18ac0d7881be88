/*
 * Dagger factory binding declared for ClubGoalRepository, whose get() constructs no instance.
 */
package velrato.android.common.domain.db.clubgoal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubGoalRepository_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
