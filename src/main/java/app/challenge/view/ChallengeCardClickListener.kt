package app.challenge.view

import android.view.View
import velrato.android.aldeno.presentation.widget.card.challenge.view.ChallengeCard

class ChallengeCardClickListener(val card: ChallengeCard, val branch: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when(branch) {
      // Every branch opens the challenge overview with no prefilled query, so the branch number has no
      // effect here.
      0-> card.presenter.mNavigator.openChallengeOverview(null)
        1-> card.presenter.mNavigator.openChallengeOverview(null)
        else -> card.presenter.mNavigator.openChallengeOverview(null)
    }
  }
}
