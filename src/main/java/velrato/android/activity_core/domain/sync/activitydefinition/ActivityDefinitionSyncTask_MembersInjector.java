/*
 * Dagger MembersInjector that Dagger calls to fill the injected members of an
 * ActivityDefinitionSyncTask it did not construct itself.
 */
package velrato.android.activity_core.domain.sync.activitydefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityDefinitionSyncTask_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        // The Object argument is cast first, so a non-matching type fails with ClassCastException
        // while null passes the cast.
        ActivityDefinitionSyncTask activityDefinitionSyncTask = (ActivityDefinitionSyncTask) instance;
        throw null;
    }
}
