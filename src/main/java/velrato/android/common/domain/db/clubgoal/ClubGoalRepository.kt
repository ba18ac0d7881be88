/*
 * Loads the selected club's goals from the club_goal table, reading rows with a cursor and mapping
 * each one with ClubGoalMapper.
 */
package velrato.android.common.domain.db.clubgoal

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.clubgoal.ClubGoal
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject
import rx.Single
import rx.schedulers.Schedulers

/**
 * Reads the stored goals of the club the user has selected.
 */
class ClubGoalRepository @Inject constructor() {

    @Inject
    lateinit var mapper: ClubGoalMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Each read builds a new Single, and the query runs on subscription on an IO thread, so
     * selectedClubId is read at that point.
     */
    val clubGoals: Single<List<ClubGoal>>
        get() = Single.fromCallable {
            val database = CommonInjector.component().sqLiteDatabase()
            val cursor = database.rawQuery("SELECT * FROM club_goal WHERE club_id = ?",
                    arrayOf(userDetails.selectedClubId.toString()))
            val goals = ArrayList<ClubGoal>()
            try {
                while (cursor.moveToNext()) {
                    goals.add(mapper.fromCursor(cursor))
                }
            } finally {
                // In finally so a throwing fromCursor still closes the cursor; the error then
                // reaches the subscriber.
                cursor.close()
            }
            goals as List<ClubGoal>
        }.subscribeOn(Schedulers.io())
}
