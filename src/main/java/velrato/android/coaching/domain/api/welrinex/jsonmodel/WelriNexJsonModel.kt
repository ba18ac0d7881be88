package velrato.android.coaching.domain.api.welrinex.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * A coach profile as the API sends it; gender is an initial and action_link_enabled is 1 or 0.
 */
data class WelriNexJsonModel(
    var user_id: Long = 0,
    var member_id: Long = 0,
    var first_name: String = "",
    var last_name: String = "",
    var job_title: String = "",
    var image: String? = null,
    var gender: String? = null,
    var bio: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var link: String? = null,
    var action_link: String? = null,
    var action_link_label: String? = null,
    var action_link_enabled: Int = 0,
    var skills: List<String>? = null,
    var products: List<WelriNexProductJsonModel>? = null
) : JsonModel
