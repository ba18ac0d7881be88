package velrato.android.common.domain.db.customhomescreensettings

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the custom_home_screen_settings table.
 */
class CustomHomeScreenSettingsDataMapper @Inject constructor() : DataMapper()
