package velrato.android.aldeno.domain.db.socialupdate

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the socialupdate table.
 */
class SocialUpdateDataMapper @Inject constructor() : DataMapper()
