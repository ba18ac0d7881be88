/*
 * Holds one activity definition as mutable properties that LoganSquare fills and writes through
 * ActivityDefinitionJsonModel$$JsonObjectMapper, which maps each property to a snake_case key.
 * Most properties start at 0, false or null. A key missing from the JSON leaves the starting value
 * in place.
 */
package velrato.android.activity_core.domain.api.activitydefinition.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class ActivityDefinitionJsonModel : JsonModel {
    @JsonField
    var restSets: List<Int?>? = null

    @JsonField
    var timeBased: Boolean = false

    @JsonField
    var restPeriod: Int = 0

    @JsonField
    var restAfterExercise: Int = 0

    @JsonField
    var youtubeId: String? = null

    @JsonField
    var youtubeIdFemale: String? = null

    @JsonField
    var externalContentId: String? = null

    @JsonField
    var category: String? = null

    @JsonField
    var deleted: Int = 0

    @JsonField
    var description: String? = null

    @JsonField
    var addable: Int = 0

    @JsonField
    var type: Int = 0

    @JsonField
    var contentType: Int = 0

    @JsonField
    var difficulty: Int = 0

    @JsonField
    var equipment: String? = null

    @JsonField
    var equipmentKeys: List<String>? = null

    @JsonField
    var primaryMuscleGroups: String? = null

    @JsonField
    var primaryMuscleGroupsKeys: List<String>? = null

    @JsonField
    var secondaryMuscleGroups: String? = null

    @JsonField
    var secondaryMuscleGroupsKeys: List<String>? = null

    @JsonField
    var duration: Long = 0

    @JsonField
    var video: String? = null

    @JsonField
    var videoFemale: String? = null

    @JsonField
    var img: String? = null

    @JsonField
    var imgFemale: String? = null

    @JsonField
    var thumb: String? = null

    @JsonField
    var thumbFemale: String? = null

    /**
     * The key is given explicitly as "order", and the mapper reads and writes that same key.
     */
    @JsonField(name = ["order"])
    var order: Int = 0

    @JsonField
    var gpsTrackable: Int = 0

    @JsonField
    var met: Float = 0f

    @JsonField
    var clubId: Long? = null

    @JsonField
    var pro: Int = 0

    @JsonField
    var usesWeights: Int = 0

    @JsonField
    var instructions: List<String>? = null

    @JsonField
    var readOnly: Int = 0

    /**
     * The key is given explicitly as "is_class", and the mapper uses it in both directions.
     */
    @JsonField(name = ["is_class"])
    var isClass: Int = 0

    @JsonField
    var hasDistance: Int = 0

    @JsonField
    var availableOnKiosk: Int = 0

    @JsonField
    var kioskRotation: Float = 0f

    @JsonField
    var avatarScale: Float = 0f

    @JsonField
    var yogaExercise: Int = 0

    /**
     * Carried in JSON under the key "id", not "activity_id".
     */
    @JsonField
    var activityId: Long = 0

    @JsonField
    var standingAnimation: Int = 0

    @JsonField
    var reps: List<Int?>? = null

    @JsonField
    var timeReps: List<Int?>? = null

    /**
     * These three strings are non-nullable, unlike the other String properties, and they hold a
     * non-null value before any parse.
     */
    @JsonField
    var name: String = ""

    @JsonField
    var urlId: String = ""

    @JsonField
    var searchField: String = ""
}
