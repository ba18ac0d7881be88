package velrato.android.aldeno.domain.db.recentsearch

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the recent_search table.
 */
class RecentSearchDataMapper @Inject constructor() : DataMapper()
