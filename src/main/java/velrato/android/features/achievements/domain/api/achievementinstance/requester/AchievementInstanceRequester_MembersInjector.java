/*
 * Dagger members injector for AchievementInstanceRequester; injectMembers casts its Object
 * argument to the requester type, so passing any other class throws ClassCastException.
 */
package velrato.android.features.achievements.domain.api.achievementinstance.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AchievementInstanceRequester_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        AchievementInstanceRequester achievementInstanceRequester = (AchievementInstanceRequester) instance;
        throw null;
    }
}
