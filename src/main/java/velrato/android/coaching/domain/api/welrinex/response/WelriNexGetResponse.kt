package velrato.android.coaching.domain.api.welrinex.response

import velrato.android.coaching.domain.api.welrinex.jsonmodel.WelriNexJsonModel

/**
 * One coach profile; result is null when the user has none.
 */
data class WelriNexGetResponse(
    var result: WelriNexJsonModel? = null
)
