/*
 * Turns the API's social update models into SocialUpdate objects, and writes them to and reads
 * them from rows of one table. fromJsonModel chooses which JSON text lands in the title, text,
 * detail and highlight fields. toContentValues stores each field under a column name that differs
 * from the model's, and map reads those same columns back, so the two must list matching columns.
 * Activity previews travel as one JSON string column that LoganSquare serializes and parses.
 */
package velrato.android.common.domain.model.socialupdate

import android.content.ContentValues
import android.database.Cursor
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.socialupdate.jsonmodel.ActivityPreview
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Maps social updates from the API's JSON models and to and from the socialupdate table.
 */
class SocialUpdateMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<SocialUpdateJsonModel, SocialUpdate>,
    Mapper.ContentValuesMapper<SocialUpdate> {

    /**
     * Maps element by element, so the result keeps the input's size and order, and an empty list
     * gives an empty list.
     */
    override fun fromJsonModels(jsonModels: List<SocialUpdateJsonModel>): List<SocialUpdate> {
        return jsonModels.map { fromJsonModel(it) }
    }

    /**
     * The detail fields fill the detail card; a highlighted message fills the highlight card when
     * there is no detail.
     */
    override fun fromJsonModel(jsonModel: SocialUpdateJsonModel): SocialUpdate {
        // A message id that is null, zero or negative leaves messageId null, while 42 becomes 42L;
        // isMessage is not set here and keeps its default false.
        val messageId = jsonModel.messageId
        // text falls back to highlightedMsgText when detailText is empty, and detailContent takes
        // detailTitle, or detailText when the title is empty; for title "Run" and empty detail
        // text, detailContent is "Run" and text is the highlighted message. Any nonzero userLiked,
        // such as 2, counts as liked.
        return SocialUpdate(
            id = jsonModel.updateId.toLong(),
            userId = jsonModel.userId,
            messageId = if (messageId != null && messageId > 0) messageId.toLong() else null,
            title = jsonModel.detailTitle,
            text = if (jsonModel.detailText.isNotEmpty()) jsonModel.detailText else jsonModel.highlightedMsgText,
            primaryContent = jsonModel.message,
            detailContent = if (jsonModel.detailTitle.isNotEmpty()) jsonModel.detailTitle else jsonModel.detailText,
            highlightContent = jsonModel.highlightedMsgText,
            imageUrl = jsonModel.image,
            imageWidth = jsonModel.imageWidth,
            imageHeight = jsonModel.imageHeight,
            detailImageUrl = jsonModel.detailImage,
            activities = jsonModel.activityPreviews,
            commentsEnabled = jsonModel.commentsAllowed,
            commentCount = jsonModel.nrComments,
            userDisplayName = jsonModel.userDisplayname,
            userAvatar = jsonModel.userAvatar,
            likeCount = jsonModel.nrLikes,
            likedByUser = jsonModel.userLiked != 0,
            timestamp = jsonModel.timestamp,
            order = jsonModel.order
        )
    }

    /** The model keeps no stream type, so every stored update is written with stream type 0. */
    override fun toContentValues(entity: SocialUpdate): ContentValues {
        // Booleans go in as 1 or 0, because map reads them back with getInt(...) == 1.
        val values = ContentValues()
        values.put("stream_type", 0)
        values.put("update_id", entity.id)
        values.put("user_avatar", entity.userAvatar)
        values.put("user_id", entity.userId)
        values.put("user_displayname", entity.userDisplayName)
        values.put("nr_comments", entity.commentCount)
        values.put("nr_likes", entity.likeCount)
        values.put("user_liked", if (entity.likedByUser) 1 else 0)
        values.put("timestamp", entity.timestamp)
        // A null primaryContent is stored as an empty string, so after a round trip it reads back
        // as "" rather than null.
        values.put("message", entity.primaryContent ?: "")
        // A null messageId is stored as SQL NULL, which map turns back into null through isNull.
        values.put("message_id", entity.messageId)
        values.put("update_order", entity.order)
        values.put("comments_allowed", if (entity.commentsEnabled) 1 else 0)
        values.put("image", entity.imageUrl)
        values.put("image_width", entity.imageWidth)
        values.put("image_height", entity.imageHeight)
        values.put("activity_previews", LoganSquare.serialize(entity.activities, ActivityPreview::class.java))
        // The names cross over: title goes to detail_title, detailContent to detail_subtitle and
        // text to detail_text, and map undoes each pairing.
        values.put("detail_title", entity.title)
        values.put("detail_subtitle", entity.detailContent)
        values.put("detail_text", entity.text)
        values.put("detail_image", entity.detailImageUrl)
        values.put("highlighted_msg_text", entity.highlightContent)
        values.put("derived_from_message", if (entity.isMessage) 1 else 0)
        return values
    }

    /** Reads the row the cursor stands on, written by toContentValues. */
    fun map(cursor: Cursor): SocialUpdate {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column, so
        // the query must select every column read here.
        val messageIdIndex = cursor.getColumnIndexOrThrow("message_id")
        // Starts empty, so a missing, empty or unparseable previews string yields an update with
        // no activities instead of a failure.
        var activities: List<ActivityPreview> = ArrayList()
        val previews = cursor.getString(cursor.getColumnIndexOrThrow("activity_previews"))
        if (!previews.isNullOrEmpty()) {
            try {
                activities = LoganSquare.parseList(previews, ActivityPreview::class.java)
            } catch (e: Exception) {
                // The parse error is recorded and the row is still mapped, with empty activities.
                Logger.recordException(e)
            }
        }
        // Integer flags count as true only when they are exactly 1, the value toContentValues
        // writes.
        return SocialUpdate(
            id = cursor.getLong(cursor.getColumnIndexOrThrow("update_id")),
            userId = cursor.getInt(cursor.getColumnIndexOrThrow("user_id")),
            messageId = if (cursor.isNull(messageIdIndex)) null else cursor.getLong(messageIdIndex),
            isMessage = cursor.getInt(cursor.getColumnIndexOrThrow("derived_from_message")) == 1,
            title = cursor.getString(cursor.getColumnIndexOrThrow("detail_title")),
            text = cursor.getString(cursor.getColumnIndexOrThrow("detail_text")),
            primaryContent = cursor.getString(cursor.getColumnIndexOrThrow("message")),
            detailContent = cursor.getString(cursor.getColumnIndexOrThrow("detail_subtitle")),
            highlightContent = cursor.getString(cursor.getColumnIndexOrThrow("highlighted_msg_text")),
            imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image")),
            imageWidth = cursor.getInt(cursor.getColumnIndexOrThrow("image_width")),
            imageHeight = cursor.getInt(cursor.getColumnIndexOrThrow("image_height")),
            detailImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("detail_image")),
            activities = activities,
            commentsEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("comments_allowed")) == 1,
            commentCount = cursor.getInt(cursor.getColumnIndexOrThrow("nr_comments")),
            userDisplayName = cursor.getString(cursor.getColumnIndexOrThrow("user_displayname")),
            userAvatar = cursor.getString(cursor.getColumnIndexOrThrow("user_avatar")),
            likeCount = cursor.getInt(cursor.getColumnIndexOrThrow("nr_likes")),
            likedByUser = cursor.getInt(cursor.getColumnIndexOrThrow("user_liked")) == 1,
            timestamp = cursor.getInt(cursor.getColumnIndexOrThrow("timestamp")),
            order = cursor.getInt(cursor.getColumnIndexOrThrow("update_order"))
        )
    }
}
