/*
 * Dagger factory binding declared for ClubRepository, whose get() constructs no instance.
 */
package velrato.android.common.domain.db.club;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubRepository_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
