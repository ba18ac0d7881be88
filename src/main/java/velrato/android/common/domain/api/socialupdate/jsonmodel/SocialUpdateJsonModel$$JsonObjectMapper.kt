/*
 * Reads and writes SocialUpdateJsonModel as JSON, including a nested array of ActivityPreview
 * objects. parse walks the top-level object key by key and passes each value to parseField, and
 * unknown keys are skipped. For activity_previews, parseField loops over the array and hands every
 * element to the ActivityPreview mapper, which reads that element to its end before the loop moves
 * on. serialize writes the same snake_case keys: numbers and booleans always, and strings,
 * message_id and the preview array only when they are non-null. It passes each preview back to the
 * same nested mapper.
 */
package velrato.android.common.domain.api.socialupdate.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SocialUpdateJsonModel$$JsonObjectMapper` : JsonMapper<SocialUpdateJsonModel>() {
    companion object {
        /**
         * Resolved once when the class loads, and shared by parseField and serialize for every
         * nested preview.
         */
        private val activityPreviewMapper: JsonMapper<ActivityPreview> =
            LoganSquare.mapperFor(ActivityPreview::class.java)
    }

    override fun parse(jsonParser: JsonParser): SocialUpdateJsonModel? {
        val instance = SocialUpdateJsonModel()
        // Steps onto the first token when the parser has not been advanced; a parser already on
        // START_OBJECT is left in place.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            // A top-level value that is not an object is skipped whole and yields null instead of
            // a model.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.currentName()
            // Moves from the key onto its value. parseField reads the value there, and
            // skipChildren then drops any nested object or array that it left unread.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: SocialUpdateJsonModel,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("activity_previews" == fieldName) {
            // Any other token, including JSON null, makes the whole parse fail with a
            // NullPointerException instead of leaving the list empty.
            if (jsonParser.currentToken() != JsonToken.START_ARRAY) {
                throw NullPointerException()
            }
            val activityPreviews: MutableList<ActivityPreview> = ArrayList()
            // Each nextToken lands on the start of the next element. The nested parse reads up to
            // that element's END_OBJECT, so the following nextToken reaches the next element or
            // END_ARRAY. Example: [{"act_id":1},{"act_id":2}] yields a list of two previews, and
            // [] yields an empty list.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                activityPreviews.add(activityPreviewMapper.parse(jsonParser))
            }
            // A new list replaces the old one, so if the key repeats, only the last array is kept.
            // The current token is now END_ARRAY, so the skipChildren in parse does nothing.
            instance.activityPreviews = activityPreviews
        } else if ("app_link" == fieldName) {
            instance.appLink = jsonParser.getValueAsString()
        } else if ("comment" == fieldName) {
            instance.comment = jsonParser.getValueAsString()
        } else if ("comment_timestamp" == fieldName) {
            // getValueAsInt gives 0 for JSON null or for a string that is not a number, so such
            // values become 0 here and in the other Int fields.
            instance.commentTimestamp = jsonParser.getValueAsInt()
        } else if ("comment_user_avatar" == fieldName) {
            instance.commentUserAvatar = jsonParser.getValueAsString()
        } else if ("comment_user_displayname" == fieldName) {
            instance.commentUserDisplayname = jsonParser.getValueAsString()
        } else if ("comment_user_id" == fieldName) {
            instance.commentUserId = jsonParser.getValueAsInt()
        } else if ("comments_allowed" == fieldName) {
            // getValueAsBoolean treats true, a non-zero integer or the string "true" as true, and
            // anything else, including null, as false.
            instance.commentsAllowed = jsonParser.getValueAsBoolean()
        } else if ("detail_image" == fieldName) {
            instance.detailImage = jsonParser.getValueAsString()
        } else if ("detail_subtitle" == fieldName) {
            instance.detailSubtitle = jsonParser.getValueAsString()
        } else if ("detail_text" == fieldName) {
            instance.detailText = jsonParser.getValueAsString()
        } else if ("detail_title" == fieldName) {
            instance.detailTitle = jsonParser.getValueAsString()
        } else if ("highlighted_msg_app_link" == fieldName) {
            instance.highlightedMsgAppLink = jsonParser.getValueAsString()
        } else if ("highlighted_msg_text" == fieldName) {
            instance.highlightedMsgText = jsonParser.getValueAsString()
        } else if ("image" == fieldName) {
            instance.image = jsonParser.getValueAsString()
        } else if ("image_height" == fieldName) {
            instance.imageHeight = jsonParser.getValueAsInt()
        } else if ("image_width" == fieldName) {
            instance.imageWidth = jsonParser.getValueAsInt()
        } else if ("message" == fieldName) {
            instance.message = jsonParser.getValueAsString()
        } else if ("message_id" == fieldName) {
            // JSON null is kept as null here instead of the 0 that getValueAsInt would return, so
            // serialize can later leave message_id out.
            instance.messageId = if (jsonParser.currentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("nr_comments" == fieldName) {
            instance.nrComments = jsonParser.getValueAsInt()
        } else if ("nr_likes" == fieldName) {
            instance.nrLikes = jsonParser.getValueAsInt()
        } else if ("order" == fieldName) {
            instance.order = jsonParser.getValueAsInt()
        } else if ("posted_by_employee" == fieldName) {
            instance.postedByEmployee = jsonParser.getValueAsBoolean()
        } else if ("timestamp" == fieldName) {
            instance.timestamp = jsonParser.getValueAsInt()
        } else if ("update_id" == fieldName) {
            instance.updateId = jsonParser.getValueAsInt()
        } else if ("user_avatar" == fieldName) {
            instance.userAvatar = jsonParser.getValueAsString()
        } else if ("user_displayname" == fieldName) {
            instance.userDisplayname = jsonParser.getValueAsString()
        } else if ("user_id" == fieldName) {
            instance.userId = jsonParser.getValueAsInt()
        } else if ("user_liked" == fieldName) {
            // user_liked is an Int, so a JSON boolean true is read as 1 and false as 0.
            instance.userLiked = jsonParser.getValueAsInt()
        }
    }

    override fun serialize(
        instance: SocialUpdateJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With writeStartAndEnd false, the caller supplies the surrounding braces and these fields
        // are written into its open object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Example: two previews write "activity_previews":[{...},{...}], and an empty list still
        // writes "activity_previews":[].
        if (instance.activityPreviews != null) {
            jsonGenerator.writeArrayFieldStart("activity_previews")
            val lightweightIterator: Iterator<*> = instance.activityPreviews.iterator()
            while (lightweightIterator.hasNext()) {
                // Null elements are skipped, so the written array can be shorter than the list.
                val activityPreviewsElement: ActivityPreview? =
                    lightweightIterator.next() as ActivityPreview?
                if (activityPreviewsElement != null) {
                    // Passing true makes the nested mapper wrap each preview in its own braces,
                    // which every array element needs.
                    activityPreviewMapper.serialize(activityPreviewsElement, jsonGenerator, true)
                }
            }
            // Closes the array opened by writeArrayFieldStart above. This must come after the loop and
            // before the next field is written.
            jsonGenerator.writeEndArray()
        }
        if (instance.appLink != null) {
            jsonGenerator.writeStringField("app_link", instance.appLink)
        }
        if (instance.comment != null) {
            jsonGenerator.writeStringField("comment", instance.comment)
        }
        // Numeric and boolean fields are written without a check, so a default 0 or false still
        // appears in the output.
        jsonGenerator.writeNumberField("comment_timestamp", instance.commentTimestamp)
        if (instance.commentUserAvatar != null) {
            jsonGenerator.writeStringField("comment_user_avatar", instance.commentUserAvatar)
        }
        if (instance.commentUserDisplayname != null) {
            jsonGenerator.writeStringField("comment_user_displayname", instance.commentUserDisplayname)
        }
        jsonGenerator.writeNumberField("comment_user_id", instance.commentUserId)
        jsonGenerator.writeBooleanField("comments_allowed", instance.commentsAllowed)
        if (instance.detailImage != null) {
            jsonGenerator.writeStringField("detail_image", instance.detailImage)
        }
        if (instance.detailSubtitle != null) {
            jsonGenerator.writeStringField("detail_subtitle", instance.detailSubtitle)
        }
        if (instance.detailText != null) {
            jsonGenerator.writeStringField("detail_text", instance.detailText)
        }
        if (instance.detailTitle != null) {
            jsonGenerator.writeStringField("detail_title", instance.detailTitle)
        }
        if (instance.highlightedMsgAppLink != null) {
            jsonGenerator.writeStringField("highlighted_msg_app_link", instance.highlightedMsgAppLink)
        }
        if (instance.highlightedMsgText != null) {
            jsonGenerator.writeStringField("highlighted_msg_text", instance.highlightedMsgText)
        }
        if (instance.image != null) {
            jsonGenerator.writeStringField("image", instance.image)
        }
        jsonGenerator.writeNumberField("image_height", instance.imageHeight)
        jsonGenerator.writeNumberField("image_width", instance.imageWidth)
        if (instance.message != null) {
            jsonGenerator.writeStringField("message", instance.message)
        }
        // Only a non-null messageId is written; a null one leaves the key out entirely.
        if (instance.messageId != null) {
            jsonGenerator.writeNumberField("message_id", instance.messageId!!)
        }
        jsonGenerator.writeNumberField("nr_comments", instance.nrComments)
        jsonGenerator.writeNumberField("nr_likes", instance.nrLikes)
        jsonGenerator.writeNumberField("order", instance.order)
        jsonGenerator.writeBooleanField("posted_by_employee", instance.postedByEmployee)
        jsonGenerator.writeNumberField("timestamp", instance.timestamp)
        jsonGenerator.writeNumberField("update_id", instance.updateId)
        if (instance.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", instance.userAvatar)
        }
        if (instance.userDisplayname != null) {
            jsonGenerator.writeStringField("user_displayname", instance.userDisplayname)
        }
        jsonGenerator.writeNumberField("user_id", instance.userId)
        jsonGenerator.writeNumberField("user_liked", instance.userLiked)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
