package velrato.android.coaching.domain.api.welrinex.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One product of a coach profile; the price comes as text.
 */
data class WelriNexProductJsonModel(
    var name: String = "",
    var price: String? = null,
    var currency_sign: String? = null
) : JsonModel
