/*
 * Dagger factory binding declared for ClubDataMapper, whose get() constructs no instance.
 */
package velrato.android.common.domain.db.club;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubDataMapper_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
