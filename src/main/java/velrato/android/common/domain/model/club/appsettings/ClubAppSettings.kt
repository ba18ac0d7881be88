/*
 * Holds one club's app settings: its club id, its custom home screen settings and its list of
 * navigation items.
 */
package velrato.android.common.domain.model.club.appsettings

import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.navigationitem.NavigationItem

class ClubAppSettings(
    val clubId: Long,
    val customHomeScreenSettings: CustomHomeScreenSettings,
    val navigationItems: List<NavigationItem>
)
