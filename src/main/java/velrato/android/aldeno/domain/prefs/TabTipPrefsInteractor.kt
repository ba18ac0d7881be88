/*
 * Reads and clears the tip flags kept in the app-wide preferences behind VelratoAppBase.prefs.
 * Every getter falls back to true, so a tip counts as enabled until false has been written under
 * its key.
 */
package velrato.android.aldeno.domain.prefs

import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/**
 * Whether the tip cards of the coach tabs and the schedule are still to be shown; a tip is shown
 * until it is dismissed once.
 */
class TabTipPrefsInteractor @Inject constructor() {

    fun isCoachLibraryTabTipEnabled(): Boolean =
        VelratoAppBase.prefs.getBoolean(PREF_COACH_LIBRARY_TAB_TIP, true)

    /**
     * Writes false under the same key that isCoachLibraryTabTipEnabled reads, so that getter
     * returns false from then on.
     */
    fun disableCoachLibraryTabTip() {
        VelratoAppBase.prefs.setBoolean(PREF_COACH_LIBRARY_TAB_TIP, false)
    }

    fun isStaffScheduleTipEnabled(): Boolean =
        VelratoAppBase.prefs.getBoolean(PREF_STAFF_SCHEDULE_TIP, true)

    fun isScheduleFilterTipEnabled(): Boolean =
        VelratoAppBase.prefs.getBoolean(PREF_SCHEDULE_FILTER_TIP, true)

    /**
     * These keys are the stored names of the flags; renaming one leaves the old value unread, and
     * the tip shows again.
     */
    companion object {
        const val PREF_COACH_LIBRARY_TAB_TIP = "coach.tab_tip_coach_library_enabled"
        const val PREF_STAFF_SCHEDULE_TIP = "staff_schedule_tip_enabled"
        const val PREF_SCHEDULE_FILTER_TIP = "schedule_filter_tip_enabled"
    }
}
