/*
 * Holds a track's starting point with double coordinates and integer altitude, for Moshi.
 */
package velrato.android.common.domain.api.gpstracking.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrainingSessionGpsStartPointJsonModel(
        var lat: Double,
        var lng: Double,
        var alt: Int
)
