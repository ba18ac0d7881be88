package velrato.android.aldeno.domain.db.notification

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the notification table.
 */
class NotificationDataMapper @Inject constructor() : DataMapper()
