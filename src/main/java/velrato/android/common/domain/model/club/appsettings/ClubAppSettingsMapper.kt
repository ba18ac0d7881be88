/*
 * Builds a ClubAppSettings domain object from the club settings JSON model. fromJsonModel and
 * fromJsonModels both go through mapJsonModel, which hands the JSON's clubId to both injected
 * sub-mappers so the home screen settings and every kept navigation item carry that id. A
 * navigation item with an unknown visibility is logged and dropped, and the rest of the settings
 * still map.
 */
package velrato.android.common.domain.model.club.appsettings

import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import velrato.android.common.domain.model.club.navigationitem.NavigationItem
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper
import velrato.android.logging.Logger
import javax.inject.Inject

class ClubAppSettingsMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<ClubAppSettingsJsonModel, ClubAppSettings> {

    /**
     * Set by field injection after construction; both mappers must be set before mapJsonModel
     * runs, since reading an unset lateinit throws.
     */
    @Inject
    lateinit var navigationItemMapper: NavigationItemMapper

    @Inject
    lateinit var customHomeScreenSettingsMapper: CustomHomeScreenSettingsMapper

    override fun fromJsonModel(jsonModel: ClubAppSettingsJsonModel): ClubAppSettings {
        return mapJsonModel(jsonModel)
    }

    override fun fromJsonModels(jsonModels: List<ClubAppSettingsJsonModel>): List<ClubAppSettings> {
        return jsonModels.map { mapJsonModel(it) }
    }

    fun mapJsonModel(jsonModel: ClubAppSettingsJsonModel): ClubAppSettings {
        val clubId = jsonModel.clubId

        // Map the custom home screen settings
        val customHomeScreenSettings = customHomeScreenSettingsMapper.fromJsonModel(jsonModel.customHomeScreenSettings, clubId)

        // Map the navigation items
        val navigationItems: MutableList<NavigationItem> = jsonModel.navigationItems.mapNotNull { navigationItemJsonModel ->
            try {
                // Only UnknownNavigationItemVisibility is caught here; any other exception from
                // the item mapper aborts the whole settings mapping.
                navigationItemMapper.mapNavigationItem(navigationItemJsonModel, clubId)
            } catch (e: NavigationItem.Visibility.UnknownNavigationItemVisibility) {
                Logger.recordException(e)
                null
            }
        }.toMutableList()

        return ClubAppSettings(
            clubId = clubId,
            customHomeScreenSettings = customHomeScreenSettings,
            navigationItems = navigationItems
        )
    }
}
