package app.challenge.overview

import velrato.android.aldeno.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor

import rx.functions.Func1

/**
 * Types 0 and 3 store the list on the interactor and pass it through unchanged. Every other type
 * returns the result of toChallengeItems.
 */
class ChallengeOverviewFunc(val interactor: ChallengeOverviewRetrieveInteractor, val type: Int) : Func1<Any?, Any?> {
    override fun call(t: Any?): Any? {
        return when (type) {
            0 -> {
                // The cast to List<Nothing> is unchecked, so a non-list input fails here, but a
                // list's elements are not checked.
                val challenges = t as List<Nothing>
                interactor.challenges = challenges
                challenges
            }
            1 -> {
                interactor.toChallengeItems(t as List<Nothing>)
            }
            2 -> {
                interactor.toChallengeItems(t as List<Nothing>)
            }
            3 -> {
                val challenges = t as List<Nothing>
                interactor.challenges = challenges
                challenges
            }
            else -> {
                interactor.toChallengeItems(t as List<Nothing>)
            }
        }
    }
}
