package velrato.android.aldeno.presentation.screen.userlist.model

import velrato.android.common.data.Mapper
import velrato.android.common.domain.model.usercompact.UserCompact
import javax.inject.Inject

class UserListItemMapper @Inject
constructor() : Mapper() {
    // An empty input gives an empty list; order is kept.
    fun mapToItems(userCompactList: List<UserCompact>): List<UserListItem> {
        val userListItems = ArrayList<UserListItem>()
        // Destructures the first four components of each UserCompact in declaration order, so
        // reordering its fields changes the mapping.
        for ((userId, firstname, lastname, avatarUrl) in userCompactList) {
            userListItems.add(UserListItem(userId, firstname, lastname, avatarUrl))
        }
        return userListItems
    }
}
