/*
 * Dagger factory that supplies ClubGoalDataMapper objects through a no-argument constructor.
 */
package velrato.android.common.domain.db.clubgoal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubGoalDataMapper_Factory implements Factory {

    @Override
    public final Object get() {
        // Each call builds a fresh mapper, and nothing is cached.
        return new ClubGoalDataMapper();
    }

    public static final class InstanceHolder {
    }
}
