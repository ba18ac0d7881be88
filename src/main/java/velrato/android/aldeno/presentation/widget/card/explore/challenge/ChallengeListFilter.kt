/*
 * Picks at most five non-personal challenges, in random order, from a search result.
 */
package velrato.android.aldeno.presentation.widget.card.explore.challenge

import velrato.android.aldeno.domain.model.challenge.Challenge
import rx.functions.Func1

class ChallengeListFilter(val interactor: ChallengeExploreItemInteractor) : Func1<List<Challenge>, List<Challenge>> {
    override fun call(challengeList: List<Challenge>): List<Challenge> {
        if (challengeList.isNotEmpty()) {
            val availableChallenges: MutableList<Challenge> = arrayListOf()
            for (challenge in challengeList.shuffled()) {
                if (!challenge.isPersonal) {
                    availableChallenges.add(challenge)
                }
            }
            // The cap comes from the unfiltered size: 8 inputs with 3 personal give min(8, 5) = 5
            // and return those 5 shuffled, while 3 inputs with 1 personal return 2. An empty list
            // is returned as it is.
            val endRange = minOf(challengeList.size, 5)
            return availableChallenges.take(endRange)
        }
        return challengeList
    }
}
