/*
 * The two outcomes a screen reports for a scheduled class: booked or cancelled.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser

/**
 * What a screen did to a scheduled class before returning to the diary.
 */
enum class Flow {
    EVENT_BOOKED,
    EVENT_CANCELLED,
}
