/*
 * Converts between kilometers and miles with one fixed factor; abs makes both results
 * non-negative, so any sign in the input is dropped.
 */
package velrato.android.common.domain.conversion

import velrato.android.common.domain.UserDetails
import javax.inject.Inject
import kotlin.math.abs

/**
 * Used to convert between distances, such as kilometers and miles.
 */
class DistanceConverter @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails

    fun kmToMiles(km: Float): Float {
        // For example 10 km gives 10 / 1.60934 ≈ 6.21 miles.
        return (abs(km) * 1 / MILES_TO_KM_CONSTANT).toFloat()
    }

    fun milesToKm(miles: Float): Float {
        return (abs(miles) * MILES_TO_KM_CONSTANT).toFloat()
    }

    companion object {

        /**
         * 1 mile = 1.60934 km.
         */
        private const val MILES_TO_KM_CONSTANT = 1.60934f
    }
}
