package velrato.android.common.domain.api.socialupdate.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import app.crypto.DigestHelperUtils

class `SocialUpdateJsonModel$$JsonObjectMapper` : JsonMapper<SocialUpdateJsonModel>() {
    /**
     * One preview mapper is shared by all instances, so it is looked up only once.
     */
    companion object {
        private val activityPreviewMapper: JsonMapper<ActivityPreview> =
            LoganSquare.mapperFor(ActivityPreview::class.java)
    }

    /**
     * Mirrors the preview mapper: a non-object yields null, and each loop pass reads one key and
     * its value.
     */
    override fun parse(jsonParser: JsonParser): SocialUpdateJsonModel? {
        val instance = SocialUpdateJsonModel()
        if (jsonParser.g() == null) {
            jsonParser.N()
        }
        if (jsonParser.g() != JsonToken.START_OBJECT) {
            jsonParser.P()
            return null
        }
        while (jsonParser.N() != JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.f()
            jsonParser.N()
            parseField(instance, fieldName, jsonParser)
            jsonParser.P()
        }
        return instance
    }

    override fun parseField(
        instance: SocialUpdateJsonModel,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        // Any value other than an array throws, and the exception aborts parsing of the whole
        // update. A JSON null here therefore fails instead of giving an empty list.
        if ("activity_previews" == fieldName) {
            if (jsonParser.g() != JsonToken.START_ARRAY) {
                throw NullPointerException()
            }
            val activityPreviews: MutableList<ActivityPreview> = ArrayList()
            while (jsonParser.N() != JsonToken.END_ARRAY) {
                // A non-object element comes back from the nested parse as null and is still
                // added, so the list can hold null entries.
                activityPreviews.add(activityPreviewMapper.parse(jsonParser))
            }
            instance.activityPreviews = activityPreviews
        } else if ("app_link" == fieldName) {
            instance.appLink = jsonParser.H()
        } else if ("comment" == fieldName) {
            instance.comment = jsonParser.H()
        } else if ("comment_timestamp" == fieldName) {
            instance.commentTimestamp = jsonParser.B()
        } else if ("comment_user_avatar" == fieldName) {
            instance.commentUserAvatar = jsonParser.H()
        } else if ("comment_user_displayname" == fieldName) {
            instance.commentUserDisplayname = jsonParser.H()
        } else if ("comment_user_id" == fieldName) {
            instance.commentUserId = jsonParser.B()
        } else if ("comments_allowed" == fieldName) {
            instance.commentsAllowed = jsonParser.t()
        } else if ("detail_image" == fieldName) {
            instance.detailImage = jsonParser.H()
        } else if ("detail_subtitle" == fieldName) {
            instance.detailSubtitle = jsonParser.H()
        } else if ("detail_text" == fieldName) {
            instance.detailText = jsonParser.H()
        } else if ("detail_title" == fieldName) {
            instance.detailTitle = jsonParser.H()
        } else if ("highlighted_msg_app_link" == fieldName) {
            instance.highlightedMsgAppLink = jsonParser.H()
        } else if ("highlighted_msg_text" == fieldName) {
            instance.highlightedMsgText = jsonParser.H()
        } else if ("image" == fieldName) {
            instance.image = jsonParser.H()
        } else if ("image_height" == fieldName) {
            instance.imageHeight = jsonParser.B()
        } else if ("image_width" == fieldName) {
            instance.imageWidth = jsonParser.B()
        } else if ("message" == fieldName) {
            instance.message = jsonParser.H()
        } else if ("message_id" == fieldName) {
            // Checks for an explicit JSON null first, so message_id: null stores null instead of a
            // number.
            instance.messageId = if (jsonParser.g() != JsonToken.VALUE_NULL) jsonParser.B() else null
        } else if ("nr_comments" == fieldName) {
            instance.nrComments = jsonParser.B()
        } else if ("nr_likes" == fieldName) {
            instance.nrLikes = jsonParser.B()
        } else if ("order" == fieldName) {
            instance.order = jsonParser.B()
        } else if ("posted_by_employee" == fieldName) {
            instance.postedByEmployee = jsonParser.t()
        } else if ("timestamp" == fieldName) {
            instance.timestamp = jsonParser.B()
        } else if ("update_id" == fieldName) {
            instance.updateId = jsonParser.B()
        } else if ("user_avatar" == fieldName) {
            instance.userAvatar = jsonParser.H()
        } else if ("user_displayname" == fieldName) {
            instance.userDisplayname = jsonParser.H()
        } else if ("user_id" == fieldName) {
            instance.userId = jsonParser.B()
        } else if ("user_liked" == fieldName) {
            instance.userLiked = jsonParser.B()
        }
    }

    override fun serialize(
        instance: SocialUpdateJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.B()
        }
        // The list is never null, so this block always runs. An empty list is written as an empty
        // array, not left out.
        if (instance.activityPreviews != null) {
            val lightweightIterator: Iterator<*> =
                DigestHelperUtils.writeFieldAndIterate(
                    jsonGenerator,
                    "activity_previews",
                    instance.activityPreviews
                )
            while (lightweightIterator.hasNext()) {
                val activityPreviewsElement: ActivityPreview? =
                    lightweightIterator.next() as ActivityPreview?
                if (activityPreviewsElement != null) {
                    // true makes each preview write its own object braces inside the array.
                    activityPreviewMapper.serialize(activityPreviewsElement, jsonGenerator, true)
                }
            }
            // Closes the array opened by the helper above. This must come after the loop and
            // before the next field is written.
            jsonGenerator.e()
        }
        if (instance.appLink != null) {
            jsonGenerator.E("app_link", instance.appLink)
        }
        if (instance.comment != null) {
            jsonGenerator.E("comment", instance.comment)
        }
        // Numeric and boolean fields are always written, even when 0 or false.
        jsonGenerator.w("comment_timestamp", instance.commentTimestamp)
        if (instance.commentUserAvatar != null) {
            jsonGenerator.E("comment_user_avatar", instance.commentUserAvatar)
        }
        if (instance.commentUserDisplayname != null) {
            jsonGenerator.E("comment_user_displayname", instance.commentUserDisplayname)
        }
        jsonGenerator.w("comment_user_id", instance.commentUserId)
        jsonGenerator.d("comments_allowed", instance.commentsAllowed)
        if (instance.detailImage != null) {
            jsonGenerator.E("detail_image", instance.detailImage)
        }
        if (instance.detailSubtitle != null) {
            jsonGenerator.E("detail_subtitle", instance.detailSubtitle)
        }
        if (instance.detailText != null) {
            jsonGenerator.E("detail_text", instance.detailText)
        }
        if (instance.detailTitle != null) {
            jsonGenerator.E("detail_title", instance.detailTitle)
        }
        if (instance.highlightedMsgAppLink != null) {
            jsonGenerator.E("highlighted_msg_app_link", instance.highlightedMsgAppLink)
        }
        if (instance.highlightedMsgText != null) {
            jsonGenerator.E("highlighted_msg_text", instance.highlightedMsgText)
        }
        if (instance.image != null) {
            jsonGenerator.E("image", instance.image)
        }
        jsonGenerator.w("image_height", instance.imageHeight)
        jsonGenerator.w("image_width", instance.imageWidth)
        if (instance.message != null) {
            jsonGenerator.E("message", instance.message)
        }
        // A null id is left out, so it reads back as the default 0, not null.
        if (instance.messageId != null) {
            jsonGenerator.w("message_id", instance.messageId!!)
        }
        jsonGenerator.w("nr_comments", instance.nrComments)
        jsonGenerator.w("nr_likes", instance.nrLikes)
        jsonGenerator.w("order", instance.order)
        jsonGenerator.d("posted_by_employee", instance.postedByEmployee)
        jsonGenerator.w("timestamp", instance.timestamp)
        jsonGenerator.w("update_id", instance.updateId)
        if (instance.userAvatar != null) {
            jsonGenerator.E("user_avatar", instance.userAvatar)
        }
        if (instance.userDisplayname != null) {
            jsonGenerator.E("user_displayname", instance.userDisplayname)
        }
        jsonGenerator.w("user_id", instance.userId)
        jsonGenerator.w("user_liked", instance.userLiked)
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
