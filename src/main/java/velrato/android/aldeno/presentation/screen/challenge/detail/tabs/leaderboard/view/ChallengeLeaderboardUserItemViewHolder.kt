/*
 * Holds a leaderboard participant row and, when constructed, injects the image loader, navigator
 * and user details that the user-row delegate uses while binding. This makes them available before
 * any bind.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import javax.inject.Inject

class ChallengeLeaderboardUserItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val defaultViewType = 0
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    init {
        Injector.getViewComponent(view).inject(this)
    }
}
