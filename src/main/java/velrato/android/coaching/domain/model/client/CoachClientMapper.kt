/*
 * Converts coach clients in three directions: database rows to and from CoachClient, API JSON
 * models to CoachClient, and CoachClient to the club member request body. Rows keep the optional
 * times as epoch milliseconds and drop values at or below 0 on read, while the API sends epoch
 * seconds. Booleans travel as 1 and 0 in rows, and gender travels by its initial in both forms.
 */
package velrato.android.coaching.domain.model.client

import android.content.ContentValues
import android.database.Cursor
import android.provider.BaseColumns
import velrato.android.coaching.domain.api.client.jsonmodel.CoachClientJsonModel
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberJsonRequestBody
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender
import javax.inject.Inject

/**
 * Maps coach clients between rows of the coach_client table (times in milliseconds), the API
 * models (times in seconds) and CoachClient.
 */
class CoachClientMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<CoachClient>, Mapper.ContentValuesMapper<CoachClient>,
    Mapper.JsonModelMapper<CoachClientJsonModel, CoachClient> {

    /**
     * Reads every column of the current row by name. Missing names become empty strings, and the
     * three optional times pass through millisOrNull. modified is read as plain milliseconds, and
     * max_heart_rate is narrowed from Long to Int.
     */
    override fun fromCursor(cursor: Cursor): CoachClient {
        return CoachClient(
            localId = CursorHelper.getLong(cursor, BaseColumns._ID),
            memberId = CursorHelper.getLongOrNull(cursor, "member_id"),
            userId = CursorHelper.getLongOrNull(cursor, "user_id"),
            clubId = CursorHelper.getLong(cursor, "club_id"),
            length = CursorHelper.getFloat(cursor, "length"),
            weight = CursorHelper.getFloat(cursor, "weight"),
            picture = CursorHelper.getString(cursor, "picture"),
            firstName = CursorHelper.getString(cursor, "firstname") ?: "",
            lastName = CursorHelper.getString(cursor, "lastname") ?: "",
            phoneMobile = CursorHelper.getString(cursor, "phone_mobile"),
            phoneLandline = CursorHelper.getString(cursor, "phone_landline"),
            email = CursorHelper.getString(cursor, "email"),
            birthday = CursorHelper.getString(cursor, "birthday"),
            language = CursorHelper.getString(cursor, "language"),
            street = CursorHelper.getString(cursor, "street"),
            streetExtra = CursorHelper.getString(cursor, "street_extra"),
            zipCode = CursorHelper.getString(cursor, "zip_code"),
            city = CursorHelper.getString(cursor, "city"),
            countryCode = CursorHelper.getString(cursor, "country_code"),
            gender = Gender.fromInitial(CursorHelper.getString(cursor, "gender")),
            accountNumber = CursorHelper.getString(cursor, "account_number"),
            accountHolder = CursorHelper.getString(cursor, "account_holder"),
            accountPlace = CursorHelper.getString(cursor, "account_place"),
            bicCode = CursorHelper.getString(cursor, "bic_code"),
            isPro = CursorHelper.getBoolean(cursor, "is_pro"),
            proStart = millisOrNull(CursorHelper.getLongOrNull(cursor, "pro_start")),
            proEnd = millisOrNull(CursorHelper.getLongOrNull(cursor, "pro_end")),
            lastInviteSent = millisOrNull(CursorHelper.getLongOrNull(cursor, "last_invite_sent")),
            isPending = CursorHelper.getBoolean(cursor, "user_activation_pending"),
            dirty = CursorHelper.getBoolean(cursor, "dirty"),
            modified = Timestamp.factory.fromMillis(CursorHelper.getLong(cursor, "modified")),
            maxHeartRate = CursorHelper.getLongOrNull(cursor, "max_heart_rate")?.toInt(),
        )
    }

    /**
     * Writes every column except _ID, so these values never change a row's id. A null field is put
     * as a null value and clears that column on update.
     */
    override fun toContentValues(entity: CoachClient): ContentValues {
        val values = ContentValues()
        values.put("member_id", entity.memberId)
        values.put("user_id", entity.userId)
        values.put("club_id", entity.clubId)
        values.put("length", entity.length)
        values.put("weight", entity.weight)
        values.put("picture", entity.picture)
        values.put("firstname", entity.firstName)
        values.put("lastname", entity.lastName)
        values.put("phone_mobile", entity.phoneMobile)
        values.put("phone_landline", entity.phoneLandline)
        values.put("email", entity.email)
        values.put("birthday", entity.birthday)
        values.put("language", entity.language)
        values.put("street", entity.street)
        values.put("street_extra", entity.streetExtra)
        values.put("zip_code", entity.zipCode)
        values.put("city", entity.city)
        values.put("country_code", entity.countryCode)
        // Stored by initial, the form fromCursor turns back into a Gender with Gender.fromInitial.
        values.put("gender", entity.gender?.initial)
        values.put("account_number", entity.accountNumber)
        values.put("account_holder", entity.accountHolder)
        values.put("account_place", entity.accountPlace)
        values.put("bic_code", entity.bicCode)
        // Booleans go in as 1 or 0, which fromCursor reads back through CursorHelper.getBoolean.
        values.put("is_pro", if (entity.isPro) 1 else 0)
        // Times are stored as epoch milliseconds, not the seconds the API uses. A null time stores
        // NULL, which fromCursor reads back as null.
        values.put("pro_start", entity.proStart?.toMillis())
        values.put("pro_end", entity.proEnd?.toMillis())
        values.put("last_invite_sent", entity.lastInviteSent?.toMillis())
        values.put("user_activation_pending", if (entity.isPending) 1 else 0)
        values.put("dirty", if (entity.dirty) 1 else 0)
        values.put("modified", entity.modified.toMillis())
        values.put("max_heart_rate", entity.maxHeartRate)
        return values
    }

    /**
     * Builds a client that has no local row yet, hence localId null and dirty false. Absent sizes
     * become 0, absent names become empty and absent flags become false. API times are epoch
     * seconds, and a missing timestamp_edit makes modified the current time.
     */
    override fun fromJsonModel(jsonModel: CoachClientJsonModel): CoachClient {
        return CoachClient(
            localId = null,
            memberId = jsonModel.member_id,
            userId = jsonModel.user_id,
            clubId = jsonModel.club_id,
            length = jsonModel.length ?: 0f,
            weight = jsonModel.weight ?: 0f,
            picture = jsonModel.image,
            firstName = jsonModel.first_name ?: "",
            lastName = jsonModel.last_name ?: "",
            phoneMobile = jsonModel.phone_mobile,
            phoneLandline = jsonModel.phone_landline,
            email = jsonModel.email,
            birthday = jsonModel.birthday,
            language = jsonModel.language,
            street = jsonModel.street,
            streetExtra = jsonModel.street_extra,
            zipCode = jsonModel.zip_code,
            city = jsonModel.city,
            countryCode = jsonModel.country_code,
            gender = Gender.fromInitial(jsonModel.gender),
            accountNumber = jsonModel.account_number,
            accountHolder = jsonModel.account_holder,
            accountPlace = jsonModel.account_place,
            bicCode = jsonModel.bic_code,
            isPro = jsonModel.is_pro ?: false,
            proStart = jsonModel.pro_start?.let { Timestamp.factory.fromSeconds(it) },
            proEnd = jsonModel.pro_end?.let { Timestamp.factory.fromSeconds(it) },
            lastInviteSent = jsonModel.last_invite_sent?.let { Timestamp.factory.fromSeconds(it) },
            isPending = jsonModel.user_activation_pending ?: false,
            dirty = false,
            modified = jsonModel.timestamp_edit?.let { Timestamp.factory.fromSeconds(it) } ?: Timestamp.factory.now(),
            maxHeartRate = jsonModel.max_heart_rate,
        )
    }

    /**
     * Keeps the order and size of the input; an empty list gives an empty list.
     */
    override fun fromJsonModels(jsonModels: List<CoachClientJsonModel>): List<CoachClient> =
        jsonModels.map { fromJsonModel(it) }

    /** The club member body of the client; the pro fields are only sent for pro clients. */
    fun toRequestBody(coachClient: CoachClient): ClubMemberJsonRequestBody {
        // isProClient decides all three pro fields together: they are either sent as stored or all
        // sent as null. For example, isPro false with a proStart set still counts as pro, so isPro
        // false and the start are sent. No flag and no period sends none of them.
        val proClient = coachClient.isProClient
        // The constructor is called positionally, so the argument order must match its parameter
        // order. Ids other than clubId, the sizes, the picture and the heart rate are not sent.
        return ClubMemberJsonRequestBody(
            coachClient.clubId,
            coachClient.firstName,
            coachClient.lastName,
            coachClient.phoneMobile,
            coachClient.phoneLandline,
            coachClient.email,
            coachClient.birthday,
            coachClient.language,
            coachClient.street,
            coachClient.streetExtra,
            coachClient.zipCode,
            coachClient.city,
            coachClient.countryCode,
            coachClient.gender,
            coachClient.accountNumber,
            coachClient.accountHolder,
            coachClient.accountPlace,
            coachClient.bicCode,
            if (proClient) coachClient.isPro else null,
            if (proClient) coachClient.proStart else null,
            if (proClient) coachClient.proEnd else null
        )
    }

    /**
     * Null, 0 and negative values give null, while a positive value such as 1700000000000 gives
     * that instant. Used only for the three optional time columns.
     */
    private fun millisOrNull(millis: Long?): Timestamp? =
        if (millis != null && millis > 0) Timestamp.factory.fromMillis(millis) else null
}
