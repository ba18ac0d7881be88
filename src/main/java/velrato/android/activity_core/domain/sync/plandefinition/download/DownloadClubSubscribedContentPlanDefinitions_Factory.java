/*
 * Dagger Factory for DownloadClubSubscribedContentPlanDefinitions; Dagger calls get() whenever the
 * graph needs a new instance of it.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DownloadClubSubscribedContentPlanDefinitions_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
