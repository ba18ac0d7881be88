/*
 * Takes a navigation item JSON model to a NavigationItem, and the NavigationItem to a row of the
 * navigation_item table. mapNavigationItem throws for an unknown visibility, so any item that
 * reaches toContentValues has a known one. The row keeps visibility only as the
 * home_screen_visible flag, not as the enum or its string.
 */
package velrato.android.common.domain.model.club.navigationitem

import android.content.ContentValues
import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.clubsettings.jsonmodel.NavigationItemJsonModel
import javax.inject.Inject

class NavigationItemMapper @Inject constructor() : Mapper() {

    /**
     * clubId comes from the enclosing app settings, not from the item itself.
     */
    @Throws(NavigationItem.Visibility.UnknownNavigationItemVisibility::class)
    fun mapNavigationItem(jsonModel: NavigationItemJsonModel, clubId: Long): NavigationItem =
        NavigationItem(
            id = jsonModel.id,
            clubId = clubId,
            visibility = NavigationItem.Visibility.fromValue(jsonModel.visibility),
            homeScreenLabel = jsonModel.homeScreenLabel,
            homeScreenOrder = jsonModel.homeScreenOrder,
            homeScreenPicture = jsonModel.homeScreenPicture,
            itemBackgroundColor = jsonModel.itemBackgroundColor,
            isProOnly = jsonModel.proOnly,
            appLink = jsonModel.appLink,
            webLinkAuthenticationMethod = jsonModel.webLinkAuthenticationMethod,
            isDeleted = jsonModel.deleted
        )

    /**
     * Booleans are written as 1 or 0, the way the other tables store them.
     */
    fun toContentValues(navigationItem: NavigationItem): ContentValues = ContentValues().apply {
        // The item id is stored under the navigation_item_id column, while club_id comes from the
        // value that mapNavigationItem was given.
        put("navigation_item_id", navigationItem.id)
        put("club_id", navigationItem.clubId)
        // The two-value visibility collapses into a flag: VISIBLE gives 1 and HIDDEN gives 0.
        // Anything reading the row gets only this flag back, not the "visible" or "hidden" string.
        put("home_screen_visible", if (navigationItem.isVisible) 1 else 0)
        // Nullable strings such as the label are put as they are, so a null field becomes NULL in
        // the row.
        put("home_screen_label", navigationItem.homeScreenLabel)
        put("home_screen_order", navigationItem.homeScreenOrder)
        put("home_screen_picture", navigationItem.homeScreenPicture)
        put("item_background_color", navigationItem.itemBackgroundColor)
        put("pro_only", if (navigationItem.isProOnly) 1 else 0)
        put("app_link", navigationItem.appLink)
        put("web_link_authentication_method", navigationItem.webLinkAuthenticationMethod)
        put("deleted", if (navigationItem.isDeleted) 1 else 0)
    }
}
