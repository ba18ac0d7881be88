/*
 * Dagger MembersInjector that Dagger calls to fill the injected members of a
 * PlanAndActivitiesSyncTask it did not construct.
 */
package velrato.android.activity_core.domain.sync.plan;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PlanAndActivitiesSyncTask_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        // The Object argument is cast first, so a non-matching type fails with ClassCastException
        // while null passes the cast.
        PlanAndActivitiesSyncTask planAndActivitiesSyncTask = (PlanAndActivitiesSyncTask) instance;
        throw null;
    }
}
