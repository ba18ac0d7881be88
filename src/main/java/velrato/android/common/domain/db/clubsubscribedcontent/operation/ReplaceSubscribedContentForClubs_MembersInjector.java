/*
 * Dagger members injector for ReplaceSubscribedContentForClubs, reached through Dagger's
 * MembersInjector interface.
 */
package velrato.android.common.domain.db.clubsubscribedcontent.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ReplaceSubscribedContentForClubs_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // An argument of any other type fails here with a ClassCastException.
        ReplaceSubscribedContentForClubs instance = (ReplaceSubscribedContentForClubs) o;
        throw null;
    }
}
