package velrato.android.common.domain.db.customhomescreensettings

import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import javax.inject.Inject

/**
 * Reads the custom home screen settings of clubs; rows are mapped with mapper.
 */
class CustomHomeScreenSettingsRepository @Inject constructor() {

    @Inject
    lateinit var mapper: CustomHomeScreenSettingsMapper
}
