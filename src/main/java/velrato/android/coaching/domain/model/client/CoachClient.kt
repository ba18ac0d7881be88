package velrato.android.coaching.domain.model.client

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender
import java.io.Serializable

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
) : Serializable
