/*
 * Declares the fragment-scoped Dagger component that injects the listed fragments, bottom sheets
 * and the pause dialog. InjectorActivityUI gets it from the common component factory with the
 * fragment as owner. The caller then picks the inject overload that matches its exact class.
 */
package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.common.injection.scope.FragmentScope
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroupsFragment
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment

/**
 * Scoped bindings live as long as the component instance, and getFragmentComponent can hand out an
 * instance for each call.
 */
@FragmentScope
@Component
interface ActivityUIFragmentComponent {

    fun injectFragmentWithoutMembers()

    fun injectFragmentWithoutDependencies()

    /**
     * Each inject overload fills the Inject-annotated members of exactly this class, so the caller
     * must pass the concrete type that is listed here.
     */
    fun inject(target: WorkoutPause)

    fun inject(target: WorkoutDetailHeaderDetailFragment)

    fun inject(target: ActivityCalendarPageFragment)

    fun inject(target: FilterMuscleGroupBottomSheetFragment)

    fun inject(target: MonthCalendarBottomSheetFragment)

    fun inject(target: ActivityMuscleGroupsFragment)
}
