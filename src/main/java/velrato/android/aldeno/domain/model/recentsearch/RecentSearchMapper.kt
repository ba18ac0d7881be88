/*
 * Reads recent-search entries from database rows and builds the ContentValues to store them. The
 * stored "type" text is matched against each ResultType's technicalValue. Each written row is
 * tagged with the club currently selected in the injected user details.
 */
package velrato.android.aldeno.domain.model.recentsearch

import android.content.ContentValues
import android.database.Cursor

import com.google.firebase.components.e_2

import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchListResultItem

import javax.inject.Inject

class RecentSearchMapper @Inject constructor() : Mapper(), Mapper.ContentValuesMapper<RecentSearchItem>,
    Mapper.CursorMapper<RecentSearchItem> {

    /**
     * Field injection fills this after construction, so toContentValues must not run before
     * injection has happened.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Finds the ResultType by a linear scan over all values. A stored value that matches none
     * throws InvalidCursorException instead of yielding an item with no type.
     */
    override fun fromCursor(cursor: Cursor): RecentSearchItem {
        val typeValue = CursorHelper.getString(cursor, "type")!!
        var type: ExploreSearchListResultItem.ResultType? = null
        for (currentType in ExploreSearchListResultItem.ResultType.values()) {
            if (typeValue == currentType.technicalValue) {
                type = currentType
                break
            }
        }

        if (type == null) {
            throw InvalidCursorException(Exception("No type found for : " + CursorHelper.getString(
                cursor,
                "type"
            )))
        }

        val id = CursorHelper.getLong(cursor, "_id")
        CursorHelper.getLong(cursor, "club_id")
        return RecentSearchItem(
            id,
            type!!,
            CursorHelper.getLongOrNull(cursor, "local_id"),
            CursorHelper.getLongOrNull(cursor, "remote_id"),
            CursorHelper.getString(cursor, "image_id")!!,
            CursorHelper.getString(cursor, "title")!!,
            CursorHelper.getBoolean(cursor, "is_pro"),
            Timestamp.factory.create(CursorHelper.getLong(cursor, "timestamp"))
        )
    }

    /**
     * club_id comes from the current user selection, not from the item, so the same item saved
     * under another selected club gets a different club_id. local_id and remote_id may be null.
     */
    override fun toContentValues(item: RecentSearchItem): ContentValues {
        val values = ContentValues()
        values.put("club_id", userDetails.selectedClubId)
        values.put("type", item.type.technicalValue)
        values.put("local_id", item.localId)
        values.put("remote_id", item.remoteId)
        values.put("image_id", item.imageId)
        values.put("title", item.title)
        values.put("is_pro", if (item.isPro) 1 else 0)
        e_2.y(item.timestamp, values, "timestamp")
        return values
    }
}
