/*
 * Writes each given CustomHomeScreenSettings into custom_home_screen_settings with a replace,
 * using a mapper injected in init from CommonInjector.applicationComponent. Because club_id is
 * UNIQUE, values that carry an existing club_id take the place of that club's stored row instead
 * of adding a second one.
 */
package velrato.android.common.domain.db.customhomescreensettings.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsTable
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

class ReplaceCustomHomeScreenSettings(customHomeScreenSettingsList: List<CustomHomeScreenSettings>) :
        AsyncDatabaseListTransaction<CustomHomeScreenSettings>(customHomeScreenSettingsList) {
    @Inject
    lateinit var mapper: CustomHomeScreenSettingsMapper

    init {
        DaggerDatabaseComponent.builder()
            .applicationComponent(CommonInjector.applicationComponent)
            .build()
            .inject(this)
    }

    /**
     * A replace result above 0 counts as 1 and anything else counts as 0, so each item adds at
     * most one to the total.
     */
    override fun countItem(item: CustomHomeScreenSettings): Int {
        return if (database.replace(CustomHomeScreenSettingsTable.TABLE, null, mapper.toContentValues(item)) > 0L) 1 else 0
    }
}
