/*
 * Shows a challenge's description, or its summary when the description is blank, and its reward
 * name, which is hidden when blank. The challenge travels as a Serializable argument set by
 * newInstance and is read back in onViewCreated.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.pro.teamwave.R

/**
 * The information tab of a challenge: its description and, when it has one, its reward.
 */
class ChallengeInformationFragment : Fragment() {

    fun getChallenge(): Challenge {
        // requireArguments throws when no arguments were set, so the fragment must be made through
        // newInstance; both methods use the same key.
        return requireArguments().getSerializable("extra_challenge") as Challenge
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_challenge_information, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val challenge = getChallenge()
        // A description of only whitespace counts as blank, so the summary is shown instead.
        view.findViewById<TextView>(R.id.challenge_description).text =
            if (challenge.description.isNotBlank()) challenge.description else challenge.summary
        val rewardName = view.findViewById<TextView>(R.id.challenge_reward_name)
        if (challenge.rewardName.isNotBlank()) {
            rewardName.text = challenge.rewardName
            rewardName.visibility = View.VISIBLE
        } else {
            rewardName.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The framework restores fragment arguments after recreation, so the challenge outlives a
         * configuration change.
         */
        fun newInstance(challenge: Challenge): ChallengeInformationFragment {
            return ChallengeInformationFragment().apply {
                arguments = Bundle().apply { putSerializable("extra_challenge", challenge) }
            }
        }
    }
}
