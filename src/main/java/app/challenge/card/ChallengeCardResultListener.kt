/*
 * Forwards an Rx emission to the challenge card presenter by branch: branches 0 and 2 cast it to a
 * challenge list and pass on only active challenges, and any other branch only shows the header.
 */
package app.challenge.card

import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.presentation.widget.card.challenge.presenter.ChallengeCardPresenter
import rx.functions.Action1

class ChallengeCardResultListener(val presenter: ChallengeCardPresenter, val branch: Int) : Action1<Any> {
  override fun call(t: Any?) {
    when(branch) {
      0-> presenter.onChallengesLoaded((t as List<Challenge>).filter { it.isActive() })
      1-> presenter.showHeader()
        2 -> presenter.onChallengesLoaded((t as List<Challenge>).filter { it.isActive() })
        else -> presenter.showHeader()
    }
  }
}
