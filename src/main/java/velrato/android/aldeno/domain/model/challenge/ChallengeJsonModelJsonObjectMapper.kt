package velrato.android.aldeno.domain.model.challenge

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Streaming mapper for ChallengeJsonModel; unknown keys are skipped, and missing keys keep the
 * model defaults.
 */
class `ChallengeJsonModel$$JsonObjectMapper` : JsonMapper<ChallengeJsonModel>() {

    override fun parse(jsonParser: JsonParser): ChallengeJsonModel? {
        val instance = ChallengeJsonModel()
        // The first token is fetched when the parser has not advanced yet.
        if (jsonParser.g() == null) {
            jsonParser.N()
        }
        // Anything other than an object is skipped whole and parsed as null.
        if (jsonParser.g() != JsonToken.START_OBJECT) {
            jsonParser.P()
            return null
        }
        // Each pass reads a key, moves to its value, parses it, then skips any value left unread
        // so nested unknown values do not derail the loop.
        while (jsonParser.N() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.f()
            jsonParser.N()
            parseField(instance, fieldName, jsonParser)
            jsonParser.P()
        }
        return instance
    }

    override fun parseField(instance: ChallengeJsonModel, fieldName: String?, jsonParser: JsonParser) {
        when {
            "challenge_id" == fieldName -> instance.challengeId = jsonParser.E()
            "club_id" == fieldName -> instance.clubId = jsonParser.B()
            "is_combined_progress" == fieldName -> instance.isCombinedProgress = jsonParser.t()
            "descr" == fieldName -> instance.descr = jsonParser.H()
            "end_timestamp" == fieldName -> instance.endTimestamp = jsonParser.B()
            "goal_value" == fieldName -> instance.goalValue = jsonParser.z()
            "joined" == fieldName -> instance.joined = jsonParser.t()
            "name" == fieldName -> instance.name = jsonParser.H()
            "number_of_participants" == fieldName -> instance.numberOfParticipants = if (jsonParser.g() != JsonToken.VALUE_NULL) jsonParser.B() else null
            "is_personal" == fieldName -> instance.isPersonal = jsonParser.t()
            "is_pro_only" == fieldName -> instance.isProOnly = jsonParser.B()
            "progress_perc" == fieldName -> instance.progressPerc = jsonParser.B()
            "progress_value" == fieldName -> instance.progressValue = jsonParser.z()
            "recurring_time" == fieldName -> instance.recurringTime = jsonParser.B()
            "reward_image" == fieldName -> instance.rewardImage = jsonParser.H()
            "reward_name" == fieldName -> instance.rewardName = jsonParser.H()
            "start_timestamp" == fieldName -> instance.startTimestamp = jsonParser.B()
            "summary" == fieldName -> instance.summary = jsonParser.H()
            "thumb" == fieldName -> instance.thumb = jsonParser.H()
            "type" == fieldName -> instance.type = jsonParser.H()
            "unit" == fieldName -> instance.unit = jsonParser.H()
        }
    }

    /**
     * writeStartAndEnd is false when the caller has already opened the enclosing object.
     */
    override fun serialize(`object`: ChallengeJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.B()
        }
        jsonGenerator.z("challenge_id", `object`.challengeId)
        jsonGenerator.w("club_id", `object`.clubId)
        jsonGenerator.d("is_combined_progress", `object`.isCombinedProgress)
        // String fields are non-null Kotlin types, so these checks always pass and every string is
        // written.
        if (`object`.descr != null) {
            jsonGenerator.E("descr", `object`.descr)
        }
        jsonGenerator.w("end_timestamp", `object`.endTimestamp)
        jsonGenerator.s("goal_value", `object`.goalValue)
        jsonGenerator.d("joined", `object`.joined)
        if (`object`.name != null) {
            jsonGenerator.E("name", `object`.name)
        }
        // A null participant count is left out, not written as JSON null; parse then keeps the
        // default null.
        if (`object`.numberOfParticipants != null) {
            jsonGenerator.w("number_of_participants", `object`.numberOfParticipants!!)
        }
        jsonGenerator.d("is_personal", `object`.isPersonal)
        jsonGenerator.w("is_pro_only", `object`.isProOnly)
        jsonGenerator.w("progress_perc", `object`.progressPerc)
        jsonGenerator.s("progress_value", `object`.progressValue)
        jsonGenerator.w("recurring_time", `object`.recurringTime)
        if (`object`.rewardImage != null) {
            jsonGenerator.E("reward_image", `object`.rewardImage)
        }
        if (`object`.rewardName != null) {
            jsonGenerator.E("reward_name", `object`.rewardName)
        }
        jsonGenerator.w("start_timestamp", `object`.startTimestamp)
        if (`object`.summary != null) {
            jsonGenerator.E("summary", `object`.summary)
        }
        if (`object`.thumb != null) {
            jsonGenerator.E("thumb", `object`.thumb)
        }
        if (`object`.type != null) {
            jsonGenerator.E("type", `object`.type)
        }
        if (`object`.unit != null) {
            jsonGenerator.E("unit", `object`.unit)
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
