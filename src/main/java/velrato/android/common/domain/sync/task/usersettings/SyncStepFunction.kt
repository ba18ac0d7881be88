package velrato.android.common.domain.sync.task.usersettings

import velrato.android.aldeno.domain.model.challenge.Challenge
import rx.functions.Func1

/**
 * Steps on lists of synced entities.
 */
object SyncStepFunction {

    /**
     * Keeps the first challenge of a list; a request for one challenge answers with a list.
     */
    @JvmField
    val LIST_FIRST_CHALLENGE = Func1<List<Challenge>, Challenge> { challenges -> challenges.first() }
}
