/*
 * Holds one coach client as a serializable, mutable object that CoachClientMapper fills from
 * coach_client rows or API models and turns back into rows and club member request bodies. Beyond
 * the constructor fields it carries subscription, activation link and start-today state, which the
 * mapper neither reads nor writes. Pro status, club membership and age are derived on demand from
 * the stored fields; age comes from parsing the day-month-year birthday string and comparing it
 * with the current date.
 */
package velrato.android.coaching.domain.model.client

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.gender.Gender
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A client of the coach: a club member with contact, address, bank and pro-membership data (a
 * row of the coach_client table). localId is the row id, memberId the server's club member id.
 * isPending: the client has not activated the user account yet.
 */
class CoachClient(
    var localId: Long?,
    var memberId: Long?,
    var userId: Long?,
    var clubId: Long,
    var length: Float,
    var weight: Float,
    var picture: String?,
    var firstName: String,
    var lastName: String,
    var phoneMobile: String?,
    var phoneLandline: String?,
    var email: String?,
    var birthday: String?,
    var language: String?,
    var street: String?,
    var streetExtra: String?,
    var zipCode: String?,
    var city: String?,
    var countryCode: String?,
    var gender: Gender?,
    var accountNumber: String?,
    var accountHolder: String?,
    var accountPlace: String?,
    var bicCode: String?,
    var isPro: Boolean,
    var proStart: Timestamp?,
    var proEnd: Timestamp?,
    var lastInviteSent: Timestamp?,
    var isPending: Boolean,
    var dirty: Boolean,
    var modified: Timestamp,
    var maxHeartRate: Int?,
) : Serializable {

    /** The client's club subscription; cleared once the client is unsubscribed. */
    var subscription: String? = null

    /** The activation link handed out for the client's app account, once one is known. */
    var activationLink: String? = null

    /** Set when the client's plan starts on the day it is given for. */
    var startsToday: Boolean = false

    /** A client that has pro data: pro now, or a pro period that has started or ended. */
    val isProClient: Boolean
        get() = isPro || proStart != null || proEnd != null

    /** The client stands as a member on the server (has a club member id). */
    fun isClubMember(): Boolean = memberId != null

    /** Age in whole years from the day-month-year birthday; null when unknown or unreadable. */
    fun getAge(): Int? {
        // Only ParseException is caught, so a null birthday and an unreadable one both reach the
        // elvis and return null.
        val date = birthday?.let {
            try {
                // A fixed English locale keeps parsing the same on every device, whatever its
                // language.
                SimpleDateFormat(DateFormatter.DateFormat._01_01_1970_HYPHENATED.format, Locale.ENGLISH).parse(it)
            } catch (e: ParseException) {
                null
            }
        } ?: return null
        val born = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance()
        // Takes the year difference, then one less if today's day of year is before the
        // birthday's. For example, born 15 June 1990 and today 1 March 2024 gives 34, then 33.
        var age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR)
        if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--
        }
        return age
    }
}
