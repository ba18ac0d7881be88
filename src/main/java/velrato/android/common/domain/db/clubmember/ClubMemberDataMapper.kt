package velrato.android.common.domain.db.clubmember

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the club member table.
 */
class ClubMemberDataMapper @Inject constructor() : DataMapper()
