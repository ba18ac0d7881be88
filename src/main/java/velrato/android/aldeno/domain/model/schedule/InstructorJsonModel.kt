/*
 * Holds one instructor for LoganSquare. Here user_id and member_id map to camelCase fields, while
 * name and picture keep their own names. Defaults are 0 and an empty string.
 */
package velrato.android.aldeno.domain.model.schedule

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import velrato.android.common.data.api.jsonModel.JsonModel

import java.io.Serializable

@JsonObject
class InstructorJsonModel : JsonModel, Serializable {
    @JvmField
    @JsonField(name = ["user_id"])
    var userId: Int = 0

    @JvmField
    @JsonField(name = ["member_id"])
    var memberId: Int = 0

    @JvmField
    @JsonField
    var name = ""

    @JvmField
    @JsonField
    var picture = ""
}
