package velrato.android.common.domain.cleaner

import velrato.android.common.domain.model.club.Club
import kotlinx.coroutines.runBlocking

/**
 * Removes stored data. The app's cleaner runs the clean tasks of every stored entity type; this
 * base names the three kinds of cleaning the common code asks for.
 */
abstract class Cleaner {

    /**
     * Removes everything stored for the signed-in user and resets the sync timestamps, so the
     * next sign-in starts from an empty store.
     */
    abstract suspend fun clean()

    /**
     * Removes the data stored in the user's weight and distance units, so the next sync fetches it
     * again in the new units.
     */
    abstract suspend fun cleanUnitData()

    /**
     * Removes the data that belongs to the given clubs, after the user left them.
     */
    abstract suspend fun cleanClubData(clubs: List<Club>)

    /**
     * Runs [clean] on the calling thread and returns when it is done.
     */
    fun cleanAll() = runBlocking { clean() }
}
