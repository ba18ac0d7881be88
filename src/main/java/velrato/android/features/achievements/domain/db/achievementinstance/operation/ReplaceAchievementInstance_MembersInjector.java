/*
 * Dagger-generated members injector declared for ReplaceAchievementInstance, the hook Dagger uses
 * to fill injectable fields on an instance that already exists.
 */
package velrato.android.features.achievements.domain.db.achievementinstance.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ReplaceAchievementInstance_MembersInjector implements MembersInjector<ReplaceAchievementInstance> {
  @Override
  public void injectMembers(ReplaceAchievementInstance instance) {
    throw null;
  }
}
