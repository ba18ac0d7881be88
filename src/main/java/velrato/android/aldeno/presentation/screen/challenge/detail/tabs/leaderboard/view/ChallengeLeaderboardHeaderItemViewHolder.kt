/*
 * Holds the leaderboard header row and, at construction, injects the image loader and accent
 * colour that the header delegate reads while binding. It also declares the callback through which
 * a change of rank option is reported.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.model.challengeranking.ChallengeLeaderboardRankOption
import javax.inject.Inject

class ChallengeLeaderboardHeaderItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var accentColor: AccentColor

    init {
        Injector.getViewComponent(view).inject(this)
    }

    interface OnLeaderboardRankTypeChangedListener {
        fun onRankTypeChanged(option: ChallengeLeaderboardRankOption)
    }
}
