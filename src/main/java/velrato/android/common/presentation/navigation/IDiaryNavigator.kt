/*
 * Lets shared code open the diary on a given day without depending on the diary screen; each
 * implementation decides what clearBackstack does.
 */
package velrato.android.common.presentation.navigation

import velrato.android.common.data.unit.Timestamp

/** Opens the diary (home) on a day. */
interface IDiaryNavigator {
    fun openHomeForDate(timestamp: Timestamp, clearBackstack: Boolean)
}
