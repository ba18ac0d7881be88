/*
 * Ignores the incoming value and picks a coach sync by step: 0 club, 1 coach-client, anything else
 * permissions.
 */
package velrato.android.aldeno.domain.coach

import rx.functions.Func1

class SwitchClubCoachStep(
        private val coach: SwitchClubCoach,
        private val step: Int

) : Func1<Any?, Any?> {
    override fun call(value: Any?) = when(step) {
        0 -> coach.clubSyncTask.sync()
        1 -> coach.coachClientSyncTask.buildSyncSingle()
        else -> coach.memberPermissionsSyncTask.fullSync
    }
}
