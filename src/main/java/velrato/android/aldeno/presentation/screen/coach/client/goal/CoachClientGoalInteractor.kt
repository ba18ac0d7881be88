/*
 * Loads what a coach's goal screen needs, which is the client's goals and the newest MAIN_GOAL
 * medical entry, and merges both into one CoachClientGoal. zip only emits once both sources have
 * emitted, and an error in either one fails the whole Single.
 */
package velrato.android.aldeno.presentation.screen.coach.client.goal

import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import javax.inject.Inject
import rx.Single

class CoachClientGoalInteractor @Inject constructor() {

    @Inject lateinit var medicalInfoRepository: MedicalInfoRepository
    @Inject lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    fun loadCoachClientGoal() : Single<CoachClientGoal> {
        val goalsObservable = goalRetrieveInteractor.getGoals()

        // Orders by creation time with the newest first and limits the result to one row, so the
        // list holds zero or one item.
        val queryBuilder : SqlQueryBuilder = medicalInfoRepository.createTypeQuery(MedicalInfoType.MAIN_GOAL)
        queryBuilder.orderBy("timestamp_created DESC")
        queryBuilder.limit(1)
        val mainGoalObservable = medicalInfoRepository.queryList(queryBuilder.build())

        return Single.zip(goalsObservable, mainGoalObservable,
                { goals : List<Goal>, mainGoals : List<MedicalInfo> ->

                    if (mainGoals.isEmpty()) {
                        // Without a stored main goal, an unsaved placeholder (no id, empty value)
                        // is built so the screen always gets a MedicalInfo.
                        val mainGoal = MedicalInfo(null, null, null, null, 0L, MedicalInfoType.MAIN_GOAL.technicalValue,
                                "", Timestamp.now(), null, null, false, false)
                        // goals.firstOrNull() gives null when there are no goals, and the nullable
                        // goal field in CoachClientGoal accepts that.
                        CoachClientGoal(mainGoal, goals.firstOrNull())
                    } else {
                        CoachClientGoal(mainGoals.first(), goals.firstOrNull())
                    }
                }).subscribeIoObserveMainSingle()
    }

    /**
     * medicalInfo is never null, because it is either the stored main goal or the placeholder
     * built above.
     */
    class CoachClientGoal(val medicalInfo: MedicalInfo, val goal: Goal?)
}
