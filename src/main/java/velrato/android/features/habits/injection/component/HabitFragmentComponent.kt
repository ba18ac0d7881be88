package velrato.android.features.habits.injection.component

/** The habits feature's part of the app's fragment component. */
interface HabitFragmentComponent
