/*
 * Dagger-generated members injector declared for ReplaceAchievementDefinition, the hook Dagger
 * uses to fill injectable fields on an instance that already exists.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ReplaceAchievementDefinition_MembersInjector implements MembersInjector<ReplaceAchievementDefinition> {
  @Override
  public void injectMembers(ReplaceAchievementDefinition instance) {
    throw null;
  }
}
