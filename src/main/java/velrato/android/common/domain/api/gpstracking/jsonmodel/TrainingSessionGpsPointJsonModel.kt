/*
 * Holds one GPS track point with integer coordinates, integer altitude and a long timestamp, for
 * Moshi.
 */
package velrato.android.common.domain.api.gpstracking.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrainingSessionGpsPointJsonModel(
        var lat: Int,
        var lng: Int,
        var alt: Int,
        var ts: Long
)
