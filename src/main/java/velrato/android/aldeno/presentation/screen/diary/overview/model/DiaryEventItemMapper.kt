/*
 * Converts one joined club_event row, as selected by DiaryEventItemInteractor, into a
 * DiaryEventItem, reading each field by its column name.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

class DiaryEventItemMapper
    @Inject
    constructor() : Mapper(),
    Mapper.CursorMapper<DiaryEventItem> {
        // The start column fills both the first and the seventh argument. The heart-rate flag is
        // true only for a non-null, non-empty string, so an event with no joined session gets
        // false. A null event_id throws.
        override fun fromCursor(cursor: Cursor) =
            DiaryEventItem(
                Timestamp.fromMillis(CursorHelper.getLong(cursor, "start")),
                CursorHelper.getString(cursor, "event_id")!!,
                CursorHelper.getInt(cursor, "activity_definition_id"),
                CursorHelper.getLong(cursor, "club_id"),
                CursorHelper.getString(cursor, "still"),
                CursorHelper.getString(cursor, "name"),
                Timestamp.fromMillis(CursorHelper.getLong(cursor, "start")),
                Timestamp.fromMillis(CursorHelper.getLong(cursor, "end")),
                CursorHelper.getBoolean(cursor, "deleted"),
                CursorHelper.getString(cursor, "heart_rate")?.isNotEmpty() ?: false,
            )
    }
