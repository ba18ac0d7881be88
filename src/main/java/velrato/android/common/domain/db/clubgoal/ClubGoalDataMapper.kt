package velrato.android.common.domain.db.clubgoal

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the club goal table.
 */
class ClubGoalDataMapper @Inject constructor() : DataMapper()
