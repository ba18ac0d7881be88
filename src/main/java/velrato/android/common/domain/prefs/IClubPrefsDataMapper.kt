/*
 * Declares two preference writes that each take a whole object, leaving the keys and the stored
 * format to the implementation.
 */
package velrato.android.common.domain.prefs

import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings

/**
 * Stores the primary club, its features and its home screen settings in the preferences.
 */
interface IClubPrefsDataMapper {

    fun savePrimaryClub(club: Club)

    fun saveHomeScreenSettings(settings: CustomHomeScreenSettings)
}
