/*
 * Converts between ClubMember and club_member rows, with CursorHelper reads in one direction and
 * ContentValues writes in the other. Both directions use the same column names, so a written row
 * reads back as the same member. Nullable fields stay null both ways, and memberPro is stored as
 * an integer.
 */
package velrato.android.common.domain.model.club.member

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import javax.inject.Inject

/**
 * Maps club members to and from rows of the club_member table.
 */
class ClubMemberMapper @Inject constructor() : Mapper.CursorMapper<ClubMember>, Mapper.ContentValuesMapper<ClubMember> {

    override fun fromCursor(cursor: Cursor): ClubMember {
        // member_pro is read as a nullable int so that a NULL column stays null rather than
        // becoming false. Then 1 maps to true and any other number to false; for example, 2 reads
        // back as false.
        val memberPro = CursorHelper.getIntOrNull(cursor, "member_pro")
        return ClubMember(
            userId = CursorHelper.getLong(cursor, "user_id"),
            memberId = CursorHelper.getLong(cursor, "member_id"),
            clubId = CursorHelper.getLong(cursor, "club_id"),
            superClubId = CursorHelper.getLongOrNull(cursor, "super_club_id"),
            externalId = CursorHelper.getString(cursor, "external_member_id"),
            ownMemberId = CursorHelper.getString(cursor, "club_member_id"),
            memberPro = memberPro?.let { it == 1 }
        )
    }

    override fun toContentValues(entity: ClubMember): ContentValues {
        val values = ContentValues()
        values.put("user_id", entity.userId)
        values.put("member_id", entity.memberId)
        values.put("club_id", entity.clubId)
        // A null superClubId is put as a null value, and getLongOrNull turns it back into null.
        values.put("super_club_id", entity.superClubId)
        values.put("external_member_id", entity.externalId)
        values.put("club_member_id", entity.ownMemberId)
        // true is written as 1, false as 0, and null stays null, which is exactly what fromCursor
        // decodes.
        values.put("member_pro", entity.memberPro?.let { if (it) 1 else 0 })
        return values
    }
}
