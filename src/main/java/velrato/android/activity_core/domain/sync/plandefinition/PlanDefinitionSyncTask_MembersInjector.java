/*
 * Dagger MembersInjector that Dagger calls to fill the injected members of a
 * PlanDefinitionSyncTask it did not construct.
 */
package velrato.android.activity_core.domain.sync.plandefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PlanDefinitionSyncTask_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        // The Object argument is cast first, so a non-matching type fails with ClassCastException
        // while null passes the cast.
        PlanDefinitionSyncTask planDefinitionSyncTask = (PlanDefinitionSyncTask) instance;
        throw null;
    }
}
