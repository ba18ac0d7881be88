package velrato.android.aldeno.domain.db.group

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the fitgroup table.
 */
class GroupDataMapper @Inject constructor() : DataMapper()
