/*
 * Dagger Factory for PlanAndActivitiesSyncTask; Dagger calls get() whenever the graph needs an
 * instance of it.
 */
package velrato.android.activity_core.domain.sync.plan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PlanAndActivitiesSyncTask_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
