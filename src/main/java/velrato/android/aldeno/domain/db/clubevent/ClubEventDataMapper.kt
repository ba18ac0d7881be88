package velrato.android.aldeno.domain.db.clubevent

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the club_event table.
 */
class ClubEventDataMapper @Inject constructor() : DataMapper()
