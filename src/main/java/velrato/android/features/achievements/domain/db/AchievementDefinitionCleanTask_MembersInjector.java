/*
 * Dagger members injector for AchievementDefinitionCleanTask; injectMembers accepts Object and
 * casts it to the clean task, failing for other types.
 */
package velrato.android.features.achievements.domain.db;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AchievementDefinitionCleanTask_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        AchievementDefinitionCleanTask achievementDefinitionCleanTask = (AchievementDefinitionCleanTask) instance;
        throw null;
    }
}
