/*
 * Converts ScheduleEventJsonModel to and from JSON with Jackson's streaming parser and generator.
 * parse walks the keys of one JSON object and passes each value to parseField, which copies it
 * into the matching property; unknown keys are skipped. serialize writes the properties back under
 * the same keys. It omits null strings, a null external link, a null instructor list and a null
 * bookable_before_duration. Nested link and instructor objects go to the two mappers held in the
 * companion, which every call shares.
 */
package velrato.android.aldeno.domain.model.schedule

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken


class `ScheduleEventJsonModel$$JsonObjectMapper` : JsonMapper<ScheduleEventJsonModel>() {

    /**
     * Fetched from LoganSquare once, when the class is initialised, so each parse and serialize
     * reuses the same nested mappers instead of resolving them per call.
     */
    companion object {
        private val scheduleEventLinkMapper: JsonMapper<ScheduleEventLinkJsonModel> = LoganSquare.mapperFor(ScheduleEventLinkJsonModel::class.java)
        private val instructorMapper: JsonMapper<InstructorJsonModel> = LoganSquare.mapperFor(InstructorJsonModel::class.java)
    }

    override fun parse(parser: JsonParser): ScheduleEventJsonModel? {
        val instance = ScheduleEventJsonModel()
        // A fresh parser has no current token yet, and one advance puts it on the opening brace.
        // For a nested value the parser already sits on the value, so no token is consumed.
        if (parser.currentToken == null) parser.nextToken()
        // Anything other than an object, such as a JSON null or a number, yields null.
        // skipChildren consumes the whole value when it is an array, so the caller's parser stays
        // in step.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each turn reads a key, steps onto its value, stores it and skips what parseField left
        // unread. skipChildren acts only on an opening brace or bracket. It does nothing after a
        // scalar, or after the instructors loop has already reached its closing bracket, but it
        // jumps past a whole object under an unknown key. Without it, the next nextToken would
        // land inside that object.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    /**
     * Called with the parser already on the field's value, and a key that is not listed leaves the
     * property at its default. Jackson's valueAsInt and valueAsBoolean give 0 and false for a JSON
     * null, so "max_attendees": null becomes 0. valueAsString gives null for a JSON null. The
     * non-null string properties then keep their current value through the elvis, while
     * classLocation and description take the null.
     */
    override fun parseField(instance: ScheduleEventJsonModel, fieldName: String?, parser: JsonParser) {
        // bookable_before_duration is checked for VALUE_NULL first because valueAsInt would turn
        // null into 0. Keeping null lets serialize omit the key, and parsing that output gives
        // null again.
        when (fieldName) {
            "activity_id" -> instance.activityId = parser.valueAsInt
            "attendees" -> instance.attendees = parser.valueAsInt
            "bookable_before_duration" -> instance.bookableBeforeDuration = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsInt
            "bookable_from_timestamp" -> instance.bookableFromTimestamp = parser.valueAsInt
            "can_join_waiting_list" -> instance.canJoinWaitingList = parser.valueAsBoolean
            "cancel_before_duration" -> instance.cancelBeforeDuration = parser.valueAsInt
            "cancel_time_msg" -> instance.cancelTimeMsg = parser.valueAsString ?: instance.cancelTimeMsg
            "class_location" -> instance.classLocation = parser.valueAsString
            "covid19_booking_warning_enabled" -> instance.covid19BookingWarningEnabled = parser.valueAsBoolean
            "deleted" -> instance.deleted = parser.valueAsInt
            "description" -> instance.description = parser.valueAsString
            "enough_credits" -> instance.enoughCredits = parser.valueAsBoolean
            "event_end" -> instance.eventEnd = parser.valueAsInt
            "event_id" -> instance.eventId = parser.valueAsString ?: instance.eventId
            "event_start" -> instance.eventStart = parser.valueAsInt
            "external_link" -> instance.externalLink = scheduleEventLinkMapper.parse(parser)
            "is_full" -> instance.isFull = parser.valueAsBoolean
            "is_instructor_pic" -> instance.isInstructorPic = parser.valueAsBoolean
            "hide_from_client_view" -> instance.hideFromClientView = parser.valueAsInt
            "hide_participants_amount" -> instance.hideParticipantsAmount = parser.valueAsInt
            "instructor_id" -> instance.instructorId = parser.valueAsInt
            "instructor_member_id" -> instance.instructorMemberId = parser.valueAsInt
            "instructor_name" -> instance.instructorName = parser.valueAsString ?: instance.instructorName
            "instructor_pic" -> instance.instructorPic = parser.valueAsString ?: instance.instructorPic
            "instructors" -> {
                // A non-array value would leave the non-null list empty of meaning, so it is rejected
                if (parser.currentToken != JsonToken.START_ARRAY) throw NullPointerException()
                // A new list is assigned once the closing bracket is reached, so a second parse
                // into the same instance replaces the instructors instead of appending to them.
                val newList = ArrayList<InstructorJsonModel>()
                // Each nextToken moves onto the next element, and [] ends at once, storing an
                // empty list.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    val currentItem = instructorMapper.parse(parser)
                    newList.add(currentItem)
                }
                instance.instructors = newList
            }
            "joinable" -> instance.joinable = parser.valueAsInt
            "joined" -> instance.joined = parser.valueAsInt
            "max_attendees" -> instance.maxAttendees = parser.valueAsInt
            "only_managers_book_members" -> instance.onlyManagersBookMembers = parser.valueAsInt
            "is_refundable" -> instance.isRefundable = parser.valueAsBoolean
            "schedule_id" -> instance.scheduleId = parser.valueAsInt
            "second_instructor_name" -> instance.secondInstructorName = parser.valueAsString ?: instance.secondInstructorName
            "service_cost" -> instance.serviceCost = parser.valueAsInt
            "service_name" -> instance.serviceName = parser.valueAsString ?: instance.serviceName
            "is_too_late" -> instance.isTooLate = parser.valueAsBoolean

        }
    }

    /**
     * When writeStartAndEndObject is false, the caller has already opened the object and will
     * close it, so only the fields are emitted. The nested mappers are called with true because
     * each needs its own braces.
     */
    override fun serialize(`object`: ScheduleEventJsonModel, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) jsonGenerator.writeStartObject()

        // Primitive properties are written every time, so a default 0 or false looks the same in
        // the output as a received value.
        jsonGenerator.writeNumberField("activity_id", `object`.activityId)
        jsonGenerator.writeNumberField("attendees", `object`.attendees)
        // A null is left out instead of being written as 0, so it can still be told apart from 0
        // when read back.
        if (`object`.bookableBeforeDuration != null) {
            jsonGenerator.writeNumberField("bookable_before_duration", `object`.bookableBeforeDuration!!)
        }
        jsonGenerator.writeNumberField("bookable_from_timestamp", `object`.bookableFromTimestamp)
        jsonGenerator.writeBooleanField("can_join_waiting_list", `object`.canJoinWaitingList)
        jsonGenerator.writeNumberField("cancel_before_duration", `object`.cancelBeforeDuration)
        if (`object`.cancelTimeMsg != null) {
            jsonGenerator.writeStringField("cancel_time_msg", `object`.cancelTimeMsg)
        }
        if (`object`.classLocation != null) {
            jsonGenerator.writeStringField("class_location", `object`.classLocation)
        }
        jsonGenerator.writeBooleanField("covid19_booking_warning_enabled", `object`.covid19BookingWarningEnabled)
        jsonGenerator.writeNumberField("deleted", `object`.deleted)
        if (`object`.description != null) {
            jsonGenerator.writeStringField("description", `object`.description)
        }
        jsonGenerator.writeBooleanField("enough_credits", `object`.enoughCredits)
        jsonGenerator.writeNumberField("event_end", `object`.eventEnd)
        if (`object`.eventId != null) {
            jsonGenerator.writeStringField("event_id", `object`.eventId)
        }
        jsonGenerator.writeNumberField("event_start", `object`.eventStart)
        // The key is written here because the link mapper writes only the braces and the link's
        // own fields.
        if (`object`.externalLink != null) {
            jsonGenerator.writeFieldName("external_link")
            scheduleEventLinkMapper.serialize(`object`.externalLink!!, jsonGenerator, true)
        }
        jsonGenerator.writeBooleanField("is_full", `object`.isFull)
        jsonGenerator.writeBooleanField("is_instructor_pic", `object`.isInstructorPic)
        jsonGenerator.writeNumberField("hide_from_client_view", `object`.hideFromClientView)
        jsonGenerator.writeNumberField("hide_participants_amount", `object`.hideParticipantsAmount)
        jsonGenerator.writeNumberField("instructor_id", `object`.instructorId)
        jsonGenerator.writeNumberField("instructor_member_id", `object`.instructorMemberId)
        if (`object`.instructorName != null) {
            jsonGenerator.writeStringField("instructor_name", `object`.instructorName)
        }
        if (`object`.instructorPic != null) {
            jsonGenerator.writeStringField("instructor_pic", `object`.instructorPic)
        }
        if (`object`.instructors != null) {
            // The run block writes the key and the opening bracket and then returns the iterator,
            // so an empty list still produces "instructors": [].
            val lsitIterator = run { jsonGenerator.writeFieldName("instructors"); jsonGenerator.writeStartArray(); `object`.instructors.iterator() }
            while (lsitIterator.hasNext()) {
                // Null elements are skipped rather than written as JSON null, so a list of three
                // with one null is written as an array of two.
                val nextInstructors = lsitIterator.next() as InstructorJsonModel?
                if (nextInstructors != null) {
                    instructorMapper.serialize(nextInstructors, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("joinable", `object`.joinable)
        jsonGenerator.writeNumberField("joined", `object`.joined)
        jsonGenerator.writeNumberField("max_attendees", `object`.maxAttendees)
        jsonGenerator.writeNumberField("only_managers_book_members", `object`.onlyManagersBookMembers)
        jsonGenerator.writeBooleanField("is_refundable", `object`.isRefundable)
        jsonGenerator.writeNumberField("schedule_id", `object`.scheduleId)
        if (`object`.secondInstructorName != null) {
            jsonGenerator.writeStringField("second_instructor_name", `object`.secondInstructorName)
        }
        jsonGenerator.writeNumberField("service_cost", `object`.serviceCost)
        if (`object`.serviceName != null) {
            jsonGenerator.writeStringField("service_name", `object`.serviceName)
        }
        jsonGenerator.writeBooleanField("is_too_late", `object`.isTooLate)
        if (writeStartAndEndObject) jsonGenerator.writeEndObject()
    }

}
