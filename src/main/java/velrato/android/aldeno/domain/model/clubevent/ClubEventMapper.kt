/*
 * Converts club events between three forms: API JSON models, ContentValues for a database write,
 * and Cursor rows read back. fromJsonModels sends each JSON model, in order, through
 * fromJsonModel. toContentValues and fromCursor share the column names event_id, club_id, user_id,
 * activity_definition_id, start, end, deleted and modified. A column renamed in one of them must
 * be renamed in the other too. The deleted flag is read from an integer 1 and written back as 1 or
 * 0.
 */
package velrato.android.aldeno.domain.model.clubevent

import android.content.ContentValues
import android.database.Cursor
import com.google.firebase.components.e_2
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.domain.api.clubevent.jsonmodel.ClubEventJsonModel
import javax.inject.Inject

class ClubEventMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<ClubEventJsonModel, ClubEvent>, Mapper.ContentValuesMapper<ClubEvent>, Mapper.CursorMapper<ClubEvent> {

    override fun fromJsonModels(jsonModels: List<ClubEventJsonModel>): List<ClubEvent> {
        val clubEvents = ArrayList<ClubEvent>(jsonModels.size)
        for (event in jsonModels) {
            clubEvents.add(fromJsonModel(event))
        }
        return clubEvents
    }

    override fun fromJsonModel(jsonModel: ClubEventJsonModel): ClubEvent {
        // start and end are converted to Long and treated as seconds, while timestamp_edit is
        // treated as milliseconds. Swapping the two units would shift a time by a factor of 1000.
        // deleted is true only for exactly 1.
        return ClubEvent(jsonModel.event_id,
                jsonModel.club_id,
                jsonModel.user_id,
                jsonModel.activity_id,
                Timestamp.Factory.fromSeconds(jsonModel.start.toLong()),
                Timestamp.Factory.fromSeconds(jsonModel.end.toLong()),
                jsonModel.deleted == 1,
                Timestamp.Factory.fromMillis(jsonModel.timestamp_edit))
    }

    override fun toContentValues(clubEvent: ClubEvent): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("event_id", clubEvent.eventId)
        contentValues.put("club_id", clubEvent.clubId)
        contentValues.put("user_id", clubEvent.userId)
        // The JSON activity_id field is stored under the activity_definition_id column.
        contentValues.put("activity_definition_id", clubEvent.activityDefinitionId)
        // Stores the timestamp in the content values under the given column
        e_2.y(clubEvent.start, contentValues, "start")
        e_2.y(clubEvent.end, contentValues, "end")
        // Stored as the integer 1 or 0, and read back through CursorHelper.getBoolean in
        // fromCursor.
        contentValues.put("deleted", if (clubEvent.deleted) 1 else 0)
        e_2.y(clubEvent.modified, contentValues, "modified")
        return contentValues
    }

    override fun fromCursor(cursor: Cursor): ClubEvent {
        // event_id must be present in the row; a null value throws here. The timestamps were
        // stored in seconds by toContentValues.
        return ClubEvent(CursorHelper.getString(cursor, "event_id")!!,
                CursorHelper.getLong(cursor, "club_id"),
                CursorHelper.getLong(cursor, "user_id"),
                CursorHelper.getLong(cursor, "activity_definition_id"),
                Timestamp.Factory.fromSeconds(CursorHelper.getLong(cursor, "start")),
                Timestamp.Factory.fromSeconds(CursorHelper.getLong(cursor, "end")),
                CursorHelper.getBoolean(cursor, "deleted"),
                Timestamp.Factory.fromSeconds(CursorHelper.getLong(cursor, "modified")))
    }
}
