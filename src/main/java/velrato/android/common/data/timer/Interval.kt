/*
 * Tick lengths in milliseconds; Countdown uses each one both as the delay and as the amount
 * subtracted.
 */
package velrato.android.common.data.timer

/**
 * How often a [Countdown] ticks.
 */
enum class Interval(val millis: Int) {
    SECONDS(1000),
    TENTH_OF_A_SECOND(100)
}
