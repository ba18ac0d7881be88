/*
 * Dagger factory for AchievementDefinitionCleanTask, implementing the raw Factory interface with
 * get() typed as Object.
 */
package velrato.android.features.achievements.domain.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AchievementDefinitionCleanTask_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
