/*
 * Inherits its database actions from DataMapper and carries the prefs mapper used for the primary
 * club.
 */
package velrato.android.common.domain.db.club

import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.prefs.IClubPrefsDataMapper
import javax.inject.Inject

/**
 * Database actions on clubs; the primary club is also kept in prefs through clubPrefsDataMapper.
 */
class ClubDataMapper @Inject constructor() : DataMapper() {

    @Inject
    lateinit var clubPrefsDataMapper: IClubPrefsDataMapper
}
