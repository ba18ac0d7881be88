/*
 * Wraps one instant as epoch milliseconds, fixed at construction, and derives everything else from
 * that value. Seconds come from truncating division. Day, week and month boundaries come from
 * copying the value into a fresh default-zone Calendar, changing fields and wrapping the result as
 * a new Timestamp. Nothing mutates an instance, and equality, ordering and hashing rest on the
 * milliseconds alone. The companion builds instances from milliseconds, seconds or day offsets
 * from the current clock.
 */
package velrato.android.common.data.unit

import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * An instant in time, held as epoch milliseconds. Day, week and month helpers use the device's
 * default time zone and locale (e.g. the locale's first day of the week). The server and the
 * database take epoch seconds ([toSeconds] and its other names); preferences take milliseconds.
 */
class Timestamp(value: Long, unit: TimeUnit) : Serializable, Comparable<Timestamp> {

    /**
     * TimeUnit.toMillis scales the input, so 1700000000 seconds becomes 1700000000000. Values too
     * large for a long saturate at Long.MAX_VALUE or Long.MIN_VALUE.
     */
    val millis: Long = unit.toMillis(value)

    fun toMillis(): Long = millis

    /**
     * The millis property already produces a JVM getter named getMillis, so this function needs
     * another JVM name to avoid a clash.
     */
    @JvmName("millisOf")
    fun getMillis(): Long = millis

    /**
     * Truncates toward zero, so 1999 ms gives 1 and -1 ms gives 0. Going through seconds and back
     * therefore loses the sub-second part.
     */
    fun toSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(millis)

    @JvmName("secondsOf")
    fun getSeconds(): Long = toSeconds()

    /**
     * The seconds-named aliases here and below, including toLong and value, all return toSeconds
     * and always agree.
     */
    fun retrieveTimeAsSeconds(): Long = toSeconds()

    /** Epoch seconds, as stored in the database (read back by [Factory.create]). */
    fun toLong(): Long = toSeconds()

    /** Epoch seconds, as sent in "sync_from" query parameters. */
    val value: Long
        get() = toSeconds()

    fun getUnixTime(): Long = toSeconds()

    fun toEpochValue(): Long = toSeconds()

    fun toSyncValue(): Long = toSeconds()

    fun toDate(): Date = Date(millis)

    fun retrieveDate(): Date = toDate()

    /** A new Calendar set to [timestamp], this one unless given. */
    fun toCalendar(timestamp: Timestamp = this): Calendar =
        Calendar.getInstance().apply { timeInMillis = timestamp.millis }

    /**
     * Every boundary helper goes through here. The Calendar is a fresh copy, so this instance
     * stays unchanged. The default Calendar is lenient, so withTimeOfDay(24, 0, 0) lands on
     * midnight of the next day.
     */
    private inline fun changed(change: Calendar.() -> Unit): Timestamp =
        fromMillis(toCalendar().apply(change).timeInMillis)

    /** The same day at the given hour, minute and second (milliseconds 0). */
    fun withTimeOfDay(hourOfDay: Int, minute: Int, second: Int): Timestamp = changed {
        set(Calendar.HOUR_OF_DAY, hourOfDay)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, second)
        set(Calendar.MILLISECOND, 0)
    }

    fun getTimestampForStartOfDay(hourOfDay: Int, minute: Int, second: Int): Timestamp =
        withTimeOfDay(hourOfDay, minute, second)

    fun startOfDay(): Timestamp = withTimeOfDay(0, 0, 0)

    /** 12:00:00 of the same day; used as the stable key of a day. */
    fun noon(): Timestamp = withTimeOfDay(12, 0, 0)

    /** The last millisecond of the same day (23:59:59.999). */
    fun endOfDay(): Timestamp = changed {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }

    val endOfDay: Timestamp
        get() = endOfDay()

    fun getTimestampForEndOfDay(): Timestamp = endOfDay()

    /** Start of the first day of this week (the locale's first day of the week). */
    fun startOfWeek(): Timestamp {
        val calendar = startOfDay().toCalendar()
        // The number of days back to the week's first day, kept in 0..6 by adding 7 before the
        // modulo. With Monday first, Wednesday gives (4 - 2 + 7) % 7 = 2 and Sunday gives (1 - 2 +
        // 7) % 7 = 6.
        val back = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
        // Adding negative days crosses month and year borders, for example from 2 January back
        // into December.
        calendar.add(Calendar.DAY_OF_YEAR, -back)
        return fromMillis(calendar.timeInMillis)
    }

    /** End of the last day of this week. */
    fun endOfWeek(): Timestamp =
        fromMillis(startOfWeek().toCalendar().apply { add(Calendar.DAY_OF_YEAR, 6) }.timeInMillis).endOfDay()

    /**
     * Sets day 1, then drops the time, so 17 March 15:20 becomes 1 March 00:00.
     */
    fun startOfMonth(): Timestamp = changed { set(Calendar.DAY_OF_MONTH, 1) }.startOfDay()

    /** End of the last day of this month. */
    fun endOfMonth(): Timestamp =
        changed { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }.endOfDay()

    /** This day with the current time of day, e.g. a day picked in a calendar at the moment it is picked. */
    fun retrieveCurrentTimeAsTimestamp(): Timestamp {
        // Read once so all four fields come from one moment. For example, 5 May 00:00 with the
        // clock at 14:30:12.250 gives 5 May 14:30:12.250.
        val now = Calendar.getInstance()
        return changed {
            set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, now.get(Calendar.MINUTE))
            set(Calendar.SECOND, now.get(Calendar.SECOND))
            set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND))
        }
    }

    fun isBefore(other: Timestamp): Boolean = millis < other.millis

    fun isAfter(other: Timestamp): Boolean = millis > other.millis

    /**
     * Compares year and day of year in the default zone, so 23:59 and 00:01 the next morning are
     * different days though only two minutes apart.
     */
    fun isSameDay(other: Timestamp): Boolean {
        val a = toCalendar()
        val b = other.toCalendar()
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    fun isOnSameDay(other: Timestamp): Boolean = isSameDay(other)

    fun isSameWeek(other: Timestamp): Boolean = startOfWeek().isSameDay(other.startOfWeek())

    fun isSameMonth(other: Timestamp): Boolean {
        val a = toCalendar()
        val b = other.toCalendar()
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
    }

    fun isToday(): Boolean = isSameDay(now())

    /**
     * These JvmNames keep each property's JVM getter, which would otherwise be named like
     * isToday(), from clashing with the function of the same name that it calls.
     */
    @get:JvmName("isTodayValue")
    val isToday: Boolean
        get() = isToday()

    fun isYesterday(): Boolean = isSameDay(fromDayOffset(-1))

    @get:JvmName("isYesterdayValue")
    val isYesterday: Boolean
        get() = isYesterday()

    fun isTomorrow(): Boolean = isSameDay(fromDayOffset(1))

    @get:JvmName("isTomorrowValue")
    val isTomorrow: Boolean
        get() = isTomorrow()

    fun isThisWeek(): Boolean = isSameWeek(now())

    fun isThisYear(): Boolean = toCalendar().get(Calendar.YEAR) == now().toCalendar().get(Calendar.YEAR)

    @get:JvmName("isThisYearValue")
    val isThisYear: Boolean
        get() = isThisYear()

    /** True from the first moment of tomorrow on. */
    fun isAfterToday(): Boolean = isAfter(now().endOfDay())

    @get:JvmName("isAfterTodayValue")
    val isAfterToday: Boolean
        get() = isAfterToday()

    fun isInFuture(): Boolean = isAfter(now())

    val isInTheFuture: Boolean
        get() = isInFuture()

    fun isInPast(): Boolean = isBefore(now())

    /** Whole calendar days between this day and [other]'s day, in either direction (never negative). */
    fun daysBetween(other: Timestamp): Int =
        abs((other.noon().millis - noon().millis) / TimeUnit.DAYS.toMillis(1).toDouble()).roundToInt()

    fun dayOfMonth(): Int = toCalendar().get(Calendar.DAY_OF_MONTH)

    /** Calendar.SUNDAY to Calendar.SATURDAY. */
    fun dayOfWeek(): Int = toCalendar().get(Calendar.DAY_OF_WEEK)

    /** Calendar.JANUARY (0) to Calendar.DECEMBER (11). */
    fun month(): Int = toCalendar().get(Calendar.MONTH)

    /** The year of [timestamp], this one unless given. */
    fun year(timestamp: Timestamp = this): Int = toCalendar(timestamp).get(Calendar.YEAR)

    override fun compareTo(other: Timestamp): Int = millis.compareTo(other.millis)

    /**
     * Equality ignores the construction unit, so 2 seconds equals 2000 milliseconds; compareTo and
     * hashCode use the same value.
     */
    override fun equals(other: Any?): Boolean = other is Timestamp && other.millis == millis

    override fun hashCode(): Int = millis.hashCode()

    override fun toString(): String = "Timestamp(${toDate()})"

    /**
     * Creates timestamps; reached as Timestamp.now(), Timestamp.Factory.now() or
     * Timestamp.factory.now().
     */
    companion object Factory {

        /**
         * Returns the companion itself, so Timestamp.factory.now() and Timestamp.now() are the
         * same call.
         */
        val factory: Factory
            get() = this

        @JvmStatic
        fun now(): Timestamp = fromMillis(System.currentTimeMillis())

        @JvmStatic
        fun today(): Timestamp = now()

        @JvmStatic
        fun getCurrentTimestamp(): Timestamp = now()

        /** The current instant (an instant is the same in UTC and any other zone). */
        @JvmStatic
        fun createNowUtc(): Timestamp = now()

        /**
         * The other factories end here or in fromSeconds; 0 and negative values before 1970 are
         * taken as they are.
         */
        @JvmStatic
        fun fromMillis(millis: Long): Timestamp = Timestamp(millis, TimeUnit.MILLISECONDS)

        /** From epoch milliseconds, as kept in preferences (e.g. "profile.lastmodified"). */
        @JvmStatic
        fun fromValue(millis: Long): Timestamp = fromMillis(millis)

        /** From epoch seconds; JSON models hold them as Int or Long. */
        @JvmStatic
        fun fromSeconds(seconds: Number): Timestamp = Timestamp(seconds.toLong(), TimeUnit.SECONDS)

        /** From epoch seconds, as stored in the database and sent by the server. */
        @JvmStatic
        fun create(seconds: Number): Timestamp = fromSeconds(seconds)

        /**
         * Like every seconds factory, takes any Number and truncates it with toLong, so 1.9
         * seconds becomes 1 second.
         */
        @JvmStatic
        fun fromApiTimestamp(seconds: Number): Timestamp = fromSeconds(seconds)

        /** Now moved by [days] days (negative for the past). */
        @JvmStatic
        fun fromDayOffset(days: Int): Timestamp =
            fromMillis(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.timeInMillis)

        /**
         * Calendar day arithmetic keeps the clock time, so the result has the current time of day
         * on the shifted date.
         */
        @JvmStatic
        fun daysFromNow(days: Int): Timestamp = fromDayOffset(days)

        /** The start (00:00:00) of the day [days] days from today. */
        @JvmStatic
        fun startOfDayOffset(days: Int): Timestamp = fromDayOffset(days).startOfDay()
    }
}
