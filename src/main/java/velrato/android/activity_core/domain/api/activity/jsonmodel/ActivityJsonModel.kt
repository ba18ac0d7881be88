package velrato.android.activity_core.domain.api.activity.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One activity instance as the activity API sends it (the items of ActivityGetResponse.result).
 * Times are in seconds, field names are the JSON keys.
 */
data class ActivityJsonModel(
    var act_inst_id: Long? = null,
    var act_id: Long = 0,
    var user_id: Long? = null,
    var plan_id: Long? = null,
    var plan_inst_id: Long? = null,
    var plan_day_index: Int? = null,
    var order: Int = 0,
    var timestamp: Long? = null,
    var timestamp_edit: Long = 0,
    var done: Int = 0,
    var deleted: Int = 0,
    var kcal: Int? = null,
    var duration: Long? = null,
    var strength_duration: Long? = null,
    var distance: Float? = null,
    var speed: Float? = null,
    var steps: Int = 0,
    var time_based: Boolean? = null,
    var reps: List<Int>? = null,
    var time_reps: List<Int>? = null,
    var weights: List<Float>? = null,
    var rest_sets: List<Int>? = null,
    var rest_after_exercise: Int = 0,
    var superset_with_next_act: Boolean? = null,
    var note: String? = null,
    var personal_note: String? = null,
    var external_activity_id: String? = null,
    var external_origin: String? = null,
    var event_id: String? = null,
) : JsonModel
