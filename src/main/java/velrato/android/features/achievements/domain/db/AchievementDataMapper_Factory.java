/*
 * Dagger factory for AchievementDataMapper; get() returns a new mapper from the no-argument
 * constructor on each call, caching nothing.
 */
package velrato.android.features.achievements.domain.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementDataMapper_Factory implements Factory {
    @Override
    public final Object get() {
        return new AchievementDataMapper();
    }

    public static final class InstanceHolder {
    }
}
