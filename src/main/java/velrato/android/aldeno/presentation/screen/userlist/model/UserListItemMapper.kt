/*
 * Converts UserCompact entities into UserListItem rows; as an Rx Func1 it can be handed to map on
 * a stream of user lists.
 */
package velrato.android.aldeno.presentation.screen.userlist.model

import velrato.android.common.data.Mapper
import velrato.android.common.domain.model.usercompact.UserCompact
import javax.inject.Inject
import rx.functions.Func1

class UserListItemMapper @Inject
constructor() : Mapper(), Func1<List<UserCompact>, List<UserListItem>> {

    override fun call(userCompactList: List<UserCompact>): List<UserListItem> = mapToItems(userCompactList)

    fun mapFromEntity(userCompact: UserCompact): UserListItem =
        UserListItem(userCompact.userId, userCompact.displayName, userCompact.avatar, userCompact.isOnline)

    fun mapToItems(userCompactList: List<UserCompact>): List<UserListItem> {
        // An empty input list yields an empty result list.
        val userListItems = ArrayList<UserListItem>()
        // Destructures by position through UserCompact's component functions, so the four values
        // passed depend on its declared property order, not on these local names.
        for ((userId, firstname, lastname, avatarUrl) in userCompactList) {
            userListItems.add(UserListItem(userId, firstname, lastname, avatarUrl))
        }
        return userListItems
    }
}
