/*
 * Holds one heart-rate sample in two mutable fields that stay zero until the JSON mapper fills
 * them.
 */
package velrato.android.activity_core.domain.model.activityheartratesession

/**
 * One heart-rate sample of an activity's heart-rate session: the beats per minute and the
 * seconds since the session started. LoganSquare reads and writes it through
 * HeartRateJsonModel$$JsonObjectMapper.
 */
class HeartRateJsonModel {
    var value: Int = 0
    var time_offset: Long = 0
}
