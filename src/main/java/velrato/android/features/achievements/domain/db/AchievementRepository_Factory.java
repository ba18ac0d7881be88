/*
 * Dagger factory for AchievementRepository, using the raw Factory interface so get() is declared
 * to return Object.
 */
package velrato.android.features.achievements.domain.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementRepository_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
