/*
 * Dagger members injector for AchievementInstanceCleanTask; injectMembers casts its Object
 * argument to the clean task, so other types fail at the cast.
 */
package velrato.android.features.achievements.domain.db;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AchievementInstanceCleanTask_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        AchievementInstanceCleanTask achievementInstanceCleanTask = (AchievementInstanceCleanTask) instance;
        throw null;
    }
}
