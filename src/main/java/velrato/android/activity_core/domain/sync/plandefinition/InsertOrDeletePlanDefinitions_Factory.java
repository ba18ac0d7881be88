/*
 * Dagger Factory for InsertOrDeletePlanDefinitions; Dagger calls get() whenever the graph needs an
 * instance of it.
 */
package velrato.android.activity_core.domain.sync.plandefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class InsertOrDeletePlanDefinitions_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
