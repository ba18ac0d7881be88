/*
 * Names the parameter keys of analytics events as fixed strings. Each parameterName is the exact
 * key sent, so changing one changes the key under which events arrive.
 */
package velrato.android.common.data.analytics

/**
 * The parameters of an analytics event; parameterName is the key sent to Firebase and Amplitude.
 */
enum class AnalyticsParameterEvent(val parameterName: String) {
    CONTENT_ID("content_id"),
    CONTENT_NAME("content_name"),
    CONTENT_TYPE("content_type"),
    DURATION("duration"),
    FILTER("filter"),
    INSTRUCTOR_ID("instructor_id"),
    METHOD("method"),
    SCREEN_NAME("screen_name"),
    SEARCH_QUERY("search_query"),
    SOURCE("source"),
    TARGET_LINK("target_link"),
    TARGET_SCREEN("target_screen"),
    VIEW_MODE("view_mode")
}
