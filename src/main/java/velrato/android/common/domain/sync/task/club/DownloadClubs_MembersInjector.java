/*
 * Dagger-generated MembersInjector whose injectMembers first casts its argument to DownloadClubs,
 * so a non-null object of another type fails with ClassCastException.
 */
package velrato.android.common.domain.sync.task.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadClubs_MembersInjector implements MembersInjector {
    @Override // dagger.MembersInjector
    public final void injectMembers(Object obj) {
        DownloadClubs downloadClubs = (DownloadClubs) obj;
        throw null;
    }
}
