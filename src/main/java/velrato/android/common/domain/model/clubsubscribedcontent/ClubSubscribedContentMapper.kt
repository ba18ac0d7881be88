/*
 * Converts SubscribedContent to and from database rows. Both methods use the same three column
 * names, so a value written by toContentValues reads back through fromCursor as an equal object.
 */
package velrato.android.common.domain.model.clubsubscribedcontent

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import javax.inject.Inject

class ClubSubscribedContentMapper @Inject constructor() : Mapper(), Mapper.ContentValuesMapper<SubscribedContent>, Mapper.CursorMapper<SubscribedContent> {

    override fun fromCursor(cursor: Cursor): SubscribedContent {
        val clubId = CursorHelper.getLong(cursor, "club_id")
        val contentClubClubId = CursorHelper.getLong(cursor, "content_club_club_Id")
        // The !! throws a NullPointerException if content_type is null, because contentType cannot
        // be null.
        val type = CursorHelper.getString(cursor, "content_type")!!
        return SubscribedContent(clubId, contentClubClubId, type)
    }

    override fun toContentValues(subscribedContent: SubscribedContent): ContentValues {
        val contentValues = ContentValues()

        contentValues.put("club_id", subscribedContent.clubId)
        contentValues.put("content_club_club_Id", subscribedContent.contentClubClubId)
        contentValues.put("content_type", subscribedContent.contentType)

        return contentValues
    }
}
