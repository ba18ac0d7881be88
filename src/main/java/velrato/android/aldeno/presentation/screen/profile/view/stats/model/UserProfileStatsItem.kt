/*
 * List item wrapping a user profile for the stats row, with fixed unique id Long.MIN_VALUE + 1 and
 * view type 1.
 */
package velrato.android.aldeno.presentation.screen.profile.view.stats.model

import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.presentation.adapter.ListItem

class UserProfileStatsItem(
    val userProfile: UserProfile
) : ListItem {
    override val uniqueId = Long.MIN_VALUE + 1

    override fun getViewType() = 1
}
