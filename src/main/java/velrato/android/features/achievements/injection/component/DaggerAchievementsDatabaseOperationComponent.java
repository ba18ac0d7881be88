/*
 * Dagger-generated implementation of AchievementsDatabaseOperationComponent, whose nested Builder
 * keeps the parent ApplicationComponent in a public field.
 */
package velrato.android.features.achievements.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.injection.component.ApplicationComponent;

@DaggerGenerated
public final class DaggerAchievementsDatabaseOperationComponent implements AchievementsDatabaseOperationComponent {
  public static final class Builder {
    public ApplicationComponent applicationComponent;
  }
}
