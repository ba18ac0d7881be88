/*
 * Dagger MembersInjector that Dagger calls to fill the injected members of a
 * DownloadUserUsedPlanDefinitions it did not construct itself.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadUserUsedPlanDefinitions_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        // The Object argument is cast first, so a non-matching type fails with ClassCastException
        // while null passes the cast.
        DownloadUserUsedPlanDefinitions downloadUserUsedPlanDefinitions = (DownloadUserUsedPlanDefinitions) instance;
        throw null;
    }
}
