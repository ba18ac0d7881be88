/*
 * Dagger MembersInjector that Dagger calls to fill the injected members of a
 * DownloadActivityDefinitionsMine it did not construct itself.
 */
package velrato.android.activity_core.domain.sync.activitydefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadActivityDefinitionsMine_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        // The Object argument is cast first, so a non-matching type fails with ClassCastException
        // while null passes the cast.
        DownloadActivityDefinitionsMine downloadActivityDefinitionsMine = (DownloadActivityDefinitionsMine) instance;
        throw null;
    }
}
