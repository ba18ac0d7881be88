package velrato.android.ui.activity.presentation.screen.activity.browser

/**
 * What a schedule event screen did before it closed; the diary reads it from the result to show
 * the matching confirmation.
 */
enum class Flow {
    EVENT_BOOKED,
    EVENT_CANCELLED
}
