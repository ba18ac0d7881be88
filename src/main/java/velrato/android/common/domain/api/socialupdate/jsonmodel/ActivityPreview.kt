/*
 * Holds one activity preview as a Serializable value. The LOWER_CASE_WITH_UNDERSCORES policy maps
 * each camelCase property to the snake_case key that its mapper matches, such as thumb_female.
 */
package velrato.android.common.domain.api.socialupdate.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class ActivityPreview : Serializable {
    @JsonField
    var thumbFemale: String? = null

    @JsonField
    var name: String? = null

    @JsonField
    var type: String? = null

    @JsonField
    var duration: Int = 0

    @JsonField
    var steps: Int = 0

    @JsonField
    var actId: Int = 0

    @JsonField
    var thumb: String? = null

    @JsonField
    var reps: String = ""
}
