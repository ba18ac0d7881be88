/*
 * Holds one club goal as read from and written to JSON. Its defaults of false, 0 and empty strings
 * stay in place for any key the payload omits.
 */
package velrato.android.common.domain.api.clubgoal

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class ClubGoalJsonModel : JsonModel {
    @JsonField
    var enabled: Boolean = false
    @JsonField
    var id: Long = 0
    @JsonField
    var name: String = ""
    @JsonField
    var order: Long = 0
    @JsonField
    var technicalName: String = ""
}
