/*
 * Holds the habit week interactor and the user details, both injected, for the reminder alarms.
 */
package velrato.android.features.habits.domain

import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * Habit state for the reminder alarms: the user's habits of the week, from the habit week
 * interactor, for the logged-in user.
 */
class HabitReminderInteractor @Inject constructor() {

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor

    @Inject
    lateinit var userDetails: UserDetails
}
