/*
 * Dagger factory that supplies ClubMemberDataMapper objects through a no-argument constructor.
 */
package velrato.android.common.domain.db.clubmember;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubMemberDataMapper_Factory implements Factory {

    @Override
    public final Object get() {
        // Each call builds a fresh mapper, and nothing is cached.
        return new ClubMemberDataMapper();
    }

    public static final class InstanceHolder {
    }
}
