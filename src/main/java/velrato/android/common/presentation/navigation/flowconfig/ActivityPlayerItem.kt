package velrato.android.common.presentation.navigation.flowconfig

import java.io.Serializable

/** One activity of the player's list, by the local and remote ids of its definition. */
data class ActivityPlayerItem(val localId: Long?, val activityDefinitionRemoteId: Long?) : Serializable
