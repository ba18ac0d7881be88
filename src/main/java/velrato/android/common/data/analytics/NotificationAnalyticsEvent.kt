/*
 * Carries a notification's content name, id and source. buildParameters puts each into a fresh
 * AnalyticsParameterBuilder under its CONTENT_NAME, CONTENT_ID or SOURCE key.
 */
package velrato.android.common.data.analytics

import java.io.Serializable

class NotificationAnalyticsEvent(
        val contentName: String,
        val contentId: String,
        val source: String
) : Serializable {

    fun buildParameters(): AnalyticsParameterBuilder {
        return AnalyticsParameterBuilder().apply {
            addParameter(AnalyticsParameterEvent.CONTENT_NAME, contentName)
            addParameter(AnalyticsParameterEvent.CONTENT_ID, contentId)
            addParameter(AnalyticsParameterEvent.SOURCE, source)
        }
    }

    companion object
}
