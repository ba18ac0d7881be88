/*
 * Collects analytics parameters in insertion order, one value per key; re-adding a key replaces
 * its value. add, put and addParameter are the same call, and each returns the builder for
 * chaining.
 */
package velrato.android.common.data.analytics

import java.io.Serializable

class AnalyticsParameterBuilder : Serializable {
    val parameters: MutableMap<AnalyticsParameterEvent, String> = LinkedHashMap()

    fun addParameter(parameterEvent: AnalyticsParameterEvent, value: String): AnalyticsParameterBuilder {
        parameters[parameterEvent] = value
        return this
    }

    fun add(parameterEvent: AnalyticsParameterEvent, value: String): AnalyticsParameterBuilder = addParameter(parameterEvent, value)

    fun put(parameterEvent: AnalyticsParameterEvent, value: String): AnalyticsParameterBuilder = addParameter(parameterEvent, value)
}
