/*
 * Dagger factory for ClubMemberInteractor, whose get() runs the no-argument constructor but hands
 * back no instance.
 */
package velrato.android.common.domain.db.clubmember;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubMemberInteractor_Factory implements Factory {

    @Override
    public final Object get() {
        new ClubMemberInteractor();
        throw null;
    }
}
