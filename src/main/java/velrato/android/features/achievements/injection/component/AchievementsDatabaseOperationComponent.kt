package velrato.android.features.achievements.injection.component

/**
 * Component of the achievement database operations; DaggerAchievementsDatabaseOperationComponent
 * builds it on an ApplicationComponent.
 */
interface AchievementsDatabaseOperationComponent
