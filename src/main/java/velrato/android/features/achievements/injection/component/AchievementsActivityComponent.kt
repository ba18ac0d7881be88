package velrato.android.features.achievements.injection.component

/** The achievements feature's part of the app's activity component. */
interface AchievementsActivityComponent
