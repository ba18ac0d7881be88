/*
 * Acts as one stage of the club sync chain, with the step index choosing the stage. Step 0 ignores
 * its input and returns the stored-club query. The other step must receive that stage's list, and
 * it decides whether downloadClubEntities from syncTask runs at all.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.db.club.ClubRepository
import rx.Single
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

/**
 * Steps of the club sync: step 0 loads the stored clubs, any other step downloads the club entities
 * when clubs are stored.
 */
class ClubSyncStep(
        private val syncTask: ClubSyncTask,
        private val step: Int
) : Func1<Any?, Single<*>> {

    override fun call(input: Any?): Single<*> {
        when (step) {
            0 -> {
                // The repository comes from syncTask, so syncTask must be set up before this stage
                // runs.
                val clubRepository: ClubRepository = syncTask.clubRepository
                val queryBuilder = SqlQueryBuilder().selectAll()
                queryBuilder.from("club")
                return clubRepository.queryClubs(queryBuilder.build())
            }
            else -> {
                // Any input that is not a List fails here with a ClassCastException.
                val clubsAtDB = input as List<*>
                if (clubsAtDB.toMutableList().isEmpty()) {
                    // Nothing is stored, so 0 is emitted and no download is started.
                    return rx.Single.just(0)
                } else {
                    // The download is seeded with 0L, so it starts only when at least one club is
                    // stored.
                    return ScalarSynchronousSingle.create(0L)
                            .flatMap(syncTask.downloadClubEntities)
                }
            }
        }
    }
}
