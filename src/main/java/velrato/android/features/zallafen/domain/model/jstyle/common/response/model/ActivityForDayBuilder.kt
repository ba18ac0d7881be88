/*
 * Every field is a mutable var that starts at zero, so a field the decoder never sets ends up as
 * zero.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.response.model

/**
 * Collects the decoded fields of one day before the ActivityForDay is built from them.
 */
class ActivityForDayBuilder {
    var type: Byte = 0
    var daysAgo: Byte = 0
    var year: Int = 0
    var month: Int = 0
    var dayOfMonth: Int = 0
    var totalSteps: Int = 0
    var calories: Int = 0
    var distanceKm: Float = 0f
    var durationMinutes: Int = 0
}
