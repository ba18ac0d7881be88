/*
 * Builds one ActivityInstruction from the cursor's current row; the instruction repository applies
 * it to each row a query returns.
 */
package velrato.android.activity_core.domain.db.activityinstruction

import android.database.Cursor

import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper

object ActivityInstructionMapper : Mapper(), Mapper.CursorMapper<ActivityInstruction> {
    override fun fromCursor(cursor: Cursor): ActivityInstruction {
        // A null description makes the !! throw instead of returning an instruction.
        return ActivityInstruction(CursorHelper.getLong(cursor, "actdefid"), CursorHelper.getString(cursor, "description")!!)
    }
}
