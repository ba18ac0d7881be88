/*
 * Dagger members injector for AchievementRepository; injectMembers casts its Object argument to
 * the repository, throwing ClassCastException for any other type.
 */
package velrato.android.features.achievements.domain.db;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AchievementRepository_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        AchievementRepository achievementRepository = (AchievementRepository) instance;
        throw null;
    }
}
