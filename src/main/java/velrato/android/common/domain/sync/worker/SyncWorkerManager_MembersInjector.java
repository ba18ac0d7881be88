/*
 * Dagger members injector for SyncWorkerManager; injectMembers casts its argument to that type
 * first, so another type fails with ClassCastException.
 */
package velrato.android.common.domain.sync.worker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SyncWorkerManager_MembersInjector implements MembersInjector {

    @Override // dagger.MembersInjector
    public final void injectMembers(Object o) {
        SyncWorkerManager syncWorkerManager = (SyncWorkerManager) o;
        throw null;
    }
}
