/*
 * Converts a MemberPermission to and from a database row using the columns technical_name, club_id
 * and member_id. toContentValues builds the values for a write, and fromCursor rebuilds the object
 * from the cursor's current row, so the column names in both methods must stay identical.
 */
package velrato.android.coaching.domain.model.clubmember.permission

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.model.memberpermission.MemberPermission
import javax.inject.Inject

class MemberPermissionsMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<MemberPermission>, Mapper.ContentValuesMapper<MemberPermission> {

    override fun toContentValues(permission: MemberPermission) =
            permission.run {
                ContentValues().apply {
                    put("technical_name", technicalName)
                    put("club_id", clubId)
                    put("member_id", memberId)
                }
            }

    override fun fromCursor(cursor: Cursor) =
            with(cursor) {
                MemberPermission(
                        clubId = CursorHelper.getLong(this, "club_id"),
                        memberId = CursorHelper.getLong(this, "member_id"),
                        technicalName = CursorHelper.getString(this, "technical_name")!!
                )
            }

}
