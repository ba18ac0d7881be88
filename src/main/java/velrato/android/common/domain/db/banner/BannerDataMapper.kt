package velrato.android.common.domain.db.banner

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the banner table; the banner operations in db.banner.operation do the writing.
 */
class BannerDataMapper @Inject constructor() : DataMapper()
