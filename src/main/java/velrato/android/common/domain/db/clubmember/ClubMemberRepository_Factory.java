/*
 * Dagger factory binding declared for ClubMemberRepository, whose get() constructs no instance.
 */
package velrato.android.common.domain.db.clubmember;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubMemberRepository_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
