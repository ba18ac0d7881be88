/*
 * Dagger factory binding declared for ClubFeatureRepository, whose get() constructs no instance.
 */
package velrato.android.common.domain.db.clubfeatures;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubFeatureRepository_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
