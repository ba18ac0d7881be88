package velrato.android.coaching.domain.api.client.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One client of the coach as the coach-client API sends it (the items of
 * CoachClientGetResponse.result); times are in seconds.
 */
data class CoachClientJsonModel(
    var member_id: Long? = null,
    var user_id: Long? = null,
    var club_id: Long = 0,
    var length: Float? = null,
    var weight: Float? = null,
    var image: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var phone_mobile: String? = null,
    var phone_landline: String? = null,
    var email: String? = null,
    var birthday: String? = null,
    var language: String? = null,
    var street: String? = null,
    var street_extra: String? = null,
    var zip_code: String? = null,
    var city: String? = null,
    var country_code: String? = null,
    var gender: String? = null,
    var account_number: String? = null,
    var account_holder: String? = null,
    var account_place: String? = null,
    var bic_code: String? = null,
    var is_pro: Boolean? = null,
    var pro_start: Long? = null,
    var pro_end: Long? = null,
    var last_invite_sent: Long? = null,
    var user_activation_pending: Boolean? = null,
    var timestamp_edit: Long? = null,
    var max_heart_rate: Int? = null,
) : JsonModel
