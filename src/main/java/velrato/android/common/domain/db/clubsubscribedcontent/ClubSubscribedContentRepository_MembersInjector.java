/*
 * Dagger members injector for ClubSubscribedContentRepository, reached through Dagger's
 * MembersInjector interface.
 */
package velrato.android.common.domain.db.clubsubscribedcontent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubSubscribedContentRepository_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Arguments of any other type fail here with a ClassCastException.
        ClubSubscribedContentRepository instance = (ClubSubscribedContentRepository) o;
        throw null;
    }
}
