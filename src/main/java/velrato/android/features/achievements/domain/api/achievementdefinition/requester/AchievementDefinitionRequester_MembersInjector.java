/*
 * Dagger members injector for AchievementDefinitionRequester; injectMembers takes an Object
 * through the raw MembersInjector interface and casts it to the requester type, so other types
 * fail with ClassCastException.
 */
package velrato.android.features.achievements.domain.api.achievementdefinition.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AchievementDefinitionRequester_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        AchievementDefinitionRequester achievementDefinitionRequester = (AchievementDefinitionRequester) instance;
        throw null;
    }
}
