package velrato.android.aldeno.presentation.screen.profile.view.header.model

import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.presentation.adapter.ListItem

/**
 * List item which contains UserProfile (User profile view) data to display.
 */
class UserProfileHeaderItem(val userProfile: UserProfile, val isGenderHidden: Boolean) : ListItem {
    override fun getViewType(): Int {
        return 0
    }

    override val uniqueId: Long get() {
        // The id is Long.MIN_VALUE, so it cannot collide with ids near zero; the item's view type
        // is always 0.
        return (0 + Long.MIN_VALUE).toLong()
    }
}
