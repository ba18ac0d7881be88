/*
 * Dagger Factory for DownloadActivityDefinitionsMine; Dagger calls get() whenever the graph needs
 * an instance of it.
 */
package velrato.android.activity_core.domain.sync.activitydefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DownloadActivityDefinitionsMine_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
