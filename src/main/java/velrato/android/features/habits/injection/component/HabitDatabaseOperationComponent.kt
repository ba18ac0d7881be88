package velrato.android.features.habits.injection.component

/**
 * Component of the habit database operations; DaggerHabitDatabaseOperationComponent builds it on
 * an ApplicationComponent.
 */
interface HabitDatabaseOperationComponent
