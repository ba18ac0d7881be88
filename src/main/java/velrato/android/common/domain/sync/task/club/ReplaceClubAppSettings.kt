/*
 * Stores each club's app settings. For every ClubAppSettings it replaces the custom home screen
 * settings row, and also saves those settings to prefs when that club is the primary club. It then
 * replaces the club's navigation items with only its visible ones. Each club's writes are combined
 * into one Single through ZipSinglesAction, and those per-club Singles are combined again into the
 * Single that is returned.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper
import velrato.android.common.domain.db.customhomescreensettings.operation.ReplaceCustomHomeScreenSettings
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper
import velrato.android.common.domain.db.navigationitem.operation.DeleteAllNavigationItemsForClub
import velrato.android.common.domain.model.club.appsettings.ClubAppSettings
import velrato.android.common.domain.model.club.navigationitem.NavigationItem
import velrato.android.common.domain.prefs.ClubPrefsDataMapper
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

class ReplaceClubAppSettings @Inject constructor() : Func1<List<ClubAppSettings>, Single<*>> {

    /**
     * The three mappers are lateinit. Reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var clubPrefsDataMapper: ClubPrefsDataMapper
    @Inject lateinit var customHomeScreenSettingsDataMapper: CustomHomeScreenSettingsDataMapper
    @Inject lateinit var navigationItemDataMapper: NavigationItemDataMapper

    /**
     * Runs only after the club's delete succeeds, because it is flatMapped onto it. The delete's
     * Int result is ignored, and only the given items are inserted.
     */
    inner class InsertNavigationItems(val navigationItems: List<NavigationItem>) : Func1<Int, Single<*>> {
        override fun call(ignored: Int): Single<*> {
            // Fails early when the mapper was not injected.
            navigationItemDataMapper
            return velrato.android.common.domain.db.navigationitem.operation.InsertNavigationItems(navigationItems).asSingle()
        }
    }

    override fun call(clubAppSettingsProto: List<ClubAppSettings>): Single<*> {
        // Presized to one combined Single per club.
        val operationSingles = ArrayList<Single<*>>(clubAppSettingsProto.size)

        for (clubAppSettings: ClubAppSettings in clubAppSettingsProto) {
            val batchUpdate = ArrayList<Single<*>>()

            // Save CustomHomeScreenSettings
            val customHomeScreenSettings = clubAppSettings.customHomeScreenSettings
            // The club id is compared with the stored primary club id. A non-primary club gets
            // only its database row replaced, and prefs are left untouched.
            val isPrimaryClub = customHomeScreenSettings.clubId == VelratoAppBase.prefs.getPrimaryClubId()
            if (isPrimaryClub) {
                clubPrefsDataMapper.saveHomeScreenSettings(customHomeScreenSettings)
            }
            // Fails early when the mapper was not injected.
            customHomeScreenSettingsDataMapper
            val customHomeScreenSettingsList = listOf(customHomeScreenSettings)
            batchUpdate.add(ReplaceCustomHomeScreenSettings(customHomeScreenSettingsList).asSingle())

            // Save NavigationItems
            val navigationItemProtos = clubAppSettings.navigationItems
            val navigationItems = ArrayList<NavigationItem>()
            // The delete uses this club id, not customHomeScreenSettings.clubId.
            val clubId = clubAppSettings.clubId
            for (navItemProto in navigationItemProtos) {
                // Hidden items are dropped, so the delete below removes them and they are not
                // inserted again.
                if (navItemProto.isVisible) {
                    navigationItems.add(navItemProto)
                }
            }

            // Replace the navigation items of the club in the database.
            navigationItemDataMapper
            val clubDeleteOperation = DeleteAllNavigationItemsForClub(clubId).asSingle()
            // Chaining makes the insert wait for the delete. Running them side by side could let
            // the delete remove the freshly inserted items.
            val insertOperation = clubDeleteOperation.flatMap(InsertNavigationItems(navigationItems))
            batchUpdate.add(insertOperation)

            operationSingles.add(Single.create(ZipSinglesAction(batchUpdate)))
        }

        return Single.create(ZipSinglesAction(operationSingles))
    }
}
