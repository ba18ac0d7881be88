/*
 * Dagger factory binding declared for ClubSubscribedContentRepository, whose get() constructs no
 * instance.
 */
package velrato.android.common.domain.db.clubsubscribedcontent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubSubscribedContentRepository_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
