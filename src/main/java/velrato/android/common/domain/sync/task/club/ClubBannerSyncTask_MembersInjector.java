/*
 * Dagger-generated MembersInjector whose injectMembers first casts its argument to
 * ClubBannerSyncTask, so a non-null object of another type fails there with ClassCastException.
 */
package velrato.android.common.domain.sync.task.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubBannerSyncTask_MembersInjector implements MembersInjector {
    @Override // dagger.MembersInjector
    public final void injectMembers(Object obj) {
        ClubBannerSyncTask clubBannerSyncTask = (ClubBannerSyncTask) obj;
        throw null;
    }
}
