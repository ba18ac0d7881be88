/*
 * Converts groups among three forms: GroupJsonModel from the API, rows of the fitgroup table, and
 * Group. fromJsonModel and fromCursor pass values by position in constructor order. If the Group
 * constructor is reordered, values shift without any error wherever the types match. Neither
 * source fills the four defaulted flags, so they are always false for groups mapped here.
 * toContentValues writes the same columns that fromCursor reads, so a stored group reads back with
 * the same field values.
 */
package velrato.android.common.domain.model.group

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel
import javax.inject.Inject

/**
 * Maps groups between the group JSON, the fitgroup table and [Group].
 */
class GroupMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<GroupJsonModel, Group>, Mapper.CursorMapper<Group>,
    Mapper.ContentValuesMapper<Group> {

    override fun fromJsonModel(jsonModel: GroupJsonModel): Group {
        // clubId arrives as a string. toLongOrNull turns a missing or non-numeric value, such as
        // "abc", into null instead of throwing.
        return Group(
            jsonModel.groupId,
            jsonModel.name,
            jsonModel.headerImage, // description: read as the cover image (GroupDetailPresenter.showDescription)
            jsonModel.language,
            jsonModel.joinable,
            jsonModel.allowedToComment,
            jsonModel.allowedToPost,
            jsonModel.nrMembers,
            jsonModel.joined,
            jsonModel.pendingInvitation,
            jsonModel.clubId?.toLongOrNull(),
            jsonModel.avatar,
            jsonModel.headerImage,
            jsonModel.hideMemberlist
        )
    }

    /**
     * Maps each element in order; an empty list gives an empty list.
     */
    override fun fromJsonModels(jsonModels: List<GroupJsonModel>): List<Group> = jsonModels.map { fromJsonModel(it) }

    override fun fromCursor(cursor: Cursor): Group {
        // For the non-null fields, NULL text columns become empty strings. club_id, avatar and
        // header_image stay null.
        return Group(
            CursorHelper.getInt(cursor, "group_id"),
            CursorHelper.getString(cursor, "name") ?: "",
            CursorHelper.getString(cursor, "descr") ?: "",
            CursorHelper.getString(cursor, "language") ?: "",
            CursorHelper.getBoolean(cursor, "joinable"),
            CursorHelper.getInt(cursor, "allowed_to_comment"),
            CursorHelper.getBoolean(cursor, "allowed_to_post"),
            CursorHelper.getInt(cursor, "nr_members"),
            CursorHelper.getBoolean(cursor, "joined"),
            CursorHelper.getBoolean(cursor, "pending_invitation"),
            CursorHelper.getLongOrNull(cursor, "club_id"),
            CursorHelper.getString(cursor, "avatar"),
            CursorHelper.getString(cursor, "header_image"),
            CursorHelper.getBoolean(cursor, "hide_member_list")
        )
    }

    /** The fitgroup row that [fromCursor] reads back into the same group. */
    override fun toContentValues(entity: Group): ContentValues {
        val values = ContentValues()
        values.put("group_id", entity.id)
        values.put("name", entity.name)
        // descr stores whatever the description field holds, so for a group that came from the API
        // it is the header image.
        values.put("descr", entity.description)
        values.put("language", entity.language)
        // The Boolean fields are put as Booleans, which SQLite stores as 1 or 0; that is the form
        // getBoolean reads back.
        values.put("joinable", entity.isOpen)
        values.put("allowed_to_comment", entity.allowedToComment)
        values.put("allowed_to_post", entity.isPostable)
        values.put("nr_members", entity.memberCount)
        values.put("joined", entity.isJoined)
        values.put("pending_invitation", entity.hasPendingRequest)
        // A null clubId is written as NULL and read back as null by getLongOrNull.
        values.put("club_id", entity.clubId)
        values.put("avatar", entity.avatarUrl)
        values.put("header_image", entity.headerImageUrl)
        values.put("hide_member_list", entity.isMemberListHidden)
        return values
    }
}
