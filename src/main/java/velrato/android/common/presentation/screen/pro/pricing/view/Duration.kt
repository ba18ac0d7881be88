/*
 * Lists the plan lengths offered, each with its number of months; for example, THREE_MONTHS.months
 * is 3.
 */
package velrato.android.common.presentation.screen.pro.pricing.view

/** The length of a pro membership plan. */
enum class Duration(val months: Int) {
    ONE_MONTH(1),
    THREE_MONTHS(3),
    TWELVE_MONTHS(12)
}
