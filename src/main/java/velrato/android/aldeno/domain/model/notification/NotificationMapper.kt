package velrato.android.aldeno.domain.model.notification

import android.content.ContentValues
import android.database.Cursor

import com.google.firebase.components.e_2

import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.domain.api.notification.jsonmodel.NotificationJsonModel

import javax.inject.Inject

class NotificationMapper @Inject constructor() : Mapper.CursorMapper<Notification>,
    Mapper.JsonModelMapper<NotificationJsonModel, Notification>,
    Mapper.ContentValuesMapper<Notification> {

    /**
     * Keeps the JSON order, one Notification per model; an empty list gives an empty list.
     */
    override fun toNotifications(jsonModels: List<NotificationJsonModel>): MutableList<Notification> {
        val notifications = ArrayList<Notification>()
        for (i in jsonModels.indices) {
            notifications.add(toNotification(jsonModels[i]))
        }
        return notifications
    }

    /**
     * The four string columns are force-unwrapped, so a row with any of them null throws instead
     * of yielding a Notification.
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

    override fun toNotification(jsonModel: NotificationJsonModel): Notification {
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

    override fun toContentValues(notification: Notification): ContentValues {
        val values = ContentValues()
        values.put("push_notification_guid", notification.guid)
        values.put("notification_text", notification.text)
        values.put("notification_image", notification.image)
        values.put("deeplink", notification.deeplink)
        values.put("viewed", if (notification.viewed) 1 else 0)
        values.put("clicked", if (notification.clicked) 1 else 0)
        values.put("dirty", if (notification.dirty) 1 else 0)
        // The timestamp is written through e_2.y rather than values.put, so its stored form is
        // whatever that helper writes under the "timestamp" key.
        e_2.y(notification.timestamp, values, "timestamp")
        values.put("deleted", if (notification.deleted) 1 else 0)
        return values
    }
}
