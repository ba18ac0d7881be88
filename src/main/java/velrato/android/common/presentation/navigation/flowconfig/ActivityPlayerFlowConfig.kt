package velrato.android.common.presentation.navigation.flowconfig

import java.io.Serializable

/** What the activity player plays: the items, the one to start at, the plan's image and the session. */
data class ActivityPlayerFlowConfig(
    val playerItems: List<ActivityPlayerItem>,
    val startIndex: Int,
    val planThumbId: String?,
    val sessionGuid: String?
) : Serializable
