/*
 * Dagger factory that supplies ClubSubscribedContentDataMapper objects through the mapper's
 * no-argument constructor.
 */
package velrato.android.common.domain.db.clubsubscribedcontent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubSubscribedContentDataMapper_Factory implements Factory {

    @Override
    public final Object get() {
        // Each call builds a fresh mapper, and nothing is cached.
        return new ClubSubscribedContentDataMapper();
    }

    public static final class InstanceHolder {
    }
}
