/*
 * Maps one cursor row to the Timestamp in its timestamp column, and returns null when the stored
 * millis are zero or negative.
 */
package velrato.android.activity_core.domain.db.activity

import android.database.Cursor
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp

internal object MapToTimestamps : (Cursor) -> Timestamp? {
    override fun invoke(cursorRow: Cursor): Timestamp? {
        val millis = CursorHelper.getLong(cursorRow, ActivityTable.TIMESTAMP)

        return if (millis > 0) {
            Timestamp.fromMillis(millis)
        } else {
            null
        }
    }
}
