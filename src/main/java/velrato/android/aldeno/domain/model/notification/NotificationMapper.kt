/*
 * Converts notifications between API JSON models, database cursor rows and ContentValues used to
 * write rows. The cursor reader and the ContentValues writer use the same column names, with the
 * seen and read flags stored in the "viewed" and "clicked" columns.
 */
package velrato.android.aldeno.domain.model.notification

import android.content.ContentValues
import android.database.Cursor

import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.domain.api.notification.jsonmodel.NotificationJsonModel

import javax.inject.Inject

class NotificationMapper @Inject constructor() : Mapper.CursorMapper<Notification>,
    Mapper.JsonModelMapper<NotificationJsonModel, Notification>,
    Mapper.ContentValuesMapper<Notification> {

    /**
     * Maps each JSON model through fromJsonModel and keeps the input order; an empty list gives an
     * empty list.
     */
    override fun fromJsonModels(jsonModels: List<NotificationJsonModel>): List<Notification> {
        val notifications = ArrayList<Notification>()
        for (i in jsonModels.indices) {
            notifications.add(fromJsonModel(jsonModels[i]))
        }
        return notifications
    }

    /**
     * Each string column is forced non-null with !!, so a row with a null text, image, deeplink or
     * guid throws a NullPointerException instead of producing a notification.
     */
    override fun fromCursor(cursor: Cursor): Notification {
        return Notification(
            CursorHelper.getString(cursor, "push_notification_guid")!!,
            CursorHelper.getString(cursor, "notification_text")!!,
            CursorHelper.getString(cursor, "notification_image")!!,
            CursorHelper.getString(cursor, "deeplink")!!,
            CursorHelper.getBoolean(cursor, "viewed"),
            CursorHelper.getBoolean(cursor, "clicked"),
            CursorHelper.getBoolean(cursor, "deleted"),
            CursorHelper.getBoolean(cursor, "dirty"),
            Timestamp.factory.create(CursorHelper.getLong(cursor, "timestamp"))
        )
    }

    /**
     * The dirty flag is always false for notifications built from JSON, whatever the model holds.
     */
    override fun fromJsonModel(jsonModel: NotificationJsonModel): Notification {
        return Notification(
            jsonModel.guid,
            jsonModel.text,
            jsonModel.image,
            jsonModel.deeplink,
            jsonModel.viewed,
            jsonModel.clicked,
            jsonModel.deleted,
            false,
            Timestamp.factory.create(jsonModel.timestamp)
        )
    }

    /**
     * Flags are stored as integers 1 or 0, and the timestamp as a long. No row id is written, so
     * these values fit both inserts and updates.
     */
    override fun toContentValues(entity: Notification): ContentValues {
        val values = ContentValues()
        values.put("push_notification_guid", entity.pushNotificationGuid)
        values.put("notification_text", entity.text)
        values.put("notification_image", entity.imageUrl)
        values.put("deeplink", entity.deeplink)
        values.put("viewed", if (entity.isSeen) 1 else 0)
        values.put("clicked", if (entity.isRead) 1 else 0)
        values.put("dirty", if (entity.isDirty) 1 else 0)
        values.put("timestamp", entity.timestamp.toLong())
        values.put("deleted", if (entity.isDeleted) 1 else 0)
        return values
    }
}
