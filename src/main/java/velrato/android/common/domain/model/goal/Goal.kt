package velrato.android.common.domain.model.goal

import java.io.Serializable

/**
 * A UI model class for a 'goal'. It is a collection of data properties and no logic lives here.
 */
data class Goal(val id: Long, val technicalValue: String, val name: String, val enabled: Boolean) : Serializable
