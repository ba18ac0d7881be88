/*
 * Dagger factory for SyncWorkerManager, reached by the injection graph through the
 * javax.inject.Provider get() method.
 */
package velrato.android.common.domain.sync.worker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SyncWorkerManager_Factory implements Factory {

    @Override // javax.inject.Provider
    public final Object get() {
        throw null;
    }
}
