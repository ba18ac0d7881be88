/*
 * Dagger factory that supplies ClubFeatureDataMapper objects through the mapper's no-argument
 * constructor.
 */
package velrato.android.common.domain.db.clubfeatures;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubFeatureDataMapper_Factory implements Factory {

    @Override
    public final Object get() {
        // Each call builds a fresh mapper, and nothing is cached.
        return new ClubFeatureDataMapper();
    }

    public static final class InstanceHolder {
    }
}
