/*
 * Fills a JSON object with a member's fields once, during construction, so the body is complete as
 * soon as the object exists and needs no further call before it is sent.
 */
package velrato.android.common.domain.api.clubmember.requestbody

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.model.gender.Gender
import velrato.android.logging.Logger
import org.json.JSONException

/**
 * Body of the club member POST/PUT: the member's fields under the keys the coach client JSON
 * model reads (times in seconds); a null value is left out, so an update sends only what it sets.
 */
class ClubMemberJsonRequestBody(
    clubId: Long?,
    firstName: String?,
    lastName: String?,
    phoneMobile: String?,
    phoneLandline: String?,
    email: String?,
    birthday: String?,
    language: String?,
    street: String?,
    streetExtra: String?,
    zipCode: String?,
    city: String?,
    countryCode: String?,
    gender: Gender?,
    accountNumber: String?,
    accountHolder: String?,
    accountPlace: String?,
    bicCode: String?,
    isPro: Boolean?,
    proStart: Timestamp?,
    proEnd: Timestamp?
) : JsonObject() {
    /**
     * putOpt skips only null values, so false and empty strings are still sent. For example, only
     * city "Gent" and isPro false give {"city":"Gent","is_pro":false}, and a body with every
     * argument null is an empty object.
     */
    init {
        try {
            putOpt("club_id", clubId)
            putOpt("first_name", firstName)
            putOpt("last_name", lastName)
            putOpt("phone_mobile", phoneMobile)
            putOpt("phone_landline", phoneLandline)
            putOpt("email", email)
            putOpt("birthday", birthday)
            putOpt("language", language)
            putOpt("street", street)
            putOpt("street_extra", streetExtra)
            putOpt("zip_code", zipCode)
            putOpt("city", city)
            putOpt("country_code", countryCode)
            // The gender and the two timestamps are converted before putOpt. The safe calls keep a
            // null argument absent instead of failing on it.
            putOpt("gender", gender?.initial)
            putOpt("account_number", accountNumber)
            putOpt("account_holder", accountHolder)
            putOpt("account_place", accountPlace)
            putOpt("bic_code", bicCode)
            putOpt("is_pro", isPro)
            putOpt("pro_start", proStart?.toSeconds())
            putOpt("pro_end", proEnd?.toSeconds())
        } catch (e: JSONException) {
            // A JSONException stops the remaining puts. It is recorded, the body keeps the keys
            // put before it, and no error reaches the caller.
            Logger.recordException(e)
        }
    }
}
