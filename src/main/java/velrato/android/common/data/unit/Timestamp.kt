package velrato.android.common.data.unit

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A point in time in milliseconds since the epoch, with the day and week arithmetic of the
 * device's calendar.
 */
class Timestamp private constructor(private val millis: Long) : Comparable<Timestamp>, Serializable {

    /** A point in time given as an amount of the unit since the epoch. */
    constructor(value: Long, unit: TimeUnit) : this(unit.toMillis(value))

    fun getMillis(): Long = millis

    fun toMillis(): Long = millis

    /** The moment as one number, in milliseconds (as the v1 API takes its sync times). */
    fun toLong(): Long = millis

    fun getSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(millis)

    fun toSeconds(): Long = getSeconds()

    fun toUnixTime(): Long = getSeconds()

    @get:JvmName("secondsValue")
    val seconds: Long
        get() = getSeconds()

    fun toDate(): Date = Date(millis)

    fun toCalendar(): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

    fun isAfter(other: Timestamp): Boolean = millis > other.millis

    fun isBefore(other: Timestamp): Boolean = millis < other.millis

    fun isSameOrAfter(other: Timestamp): Boolean = millis >= other.millis

    fun isInFuture(): Boolean = millis > System.currentTimeMillis()

    fun isSameDay(other: Timestamp): Boolean = startOfDay().millis == other.startOfDay().millis

    /** Whether this moment is a day or more from now. */
    fun isFarAhead(): Boolean = millis - System.currentTimeMillis() >= TimeUnit.DAYS.toMillis(1)

    fun isToday(): Boolean = isSameDay(now())

    @get:JvmName("isTodayValue")
    val isToday: Boolean
        get() = isToday()

    fun isPast(): Boolean = millis < System.currentTimeMillis()

    fun isTomorrow(): Boolean = isSameDay(now().plusDays(1))

    fun isYesterday(): Boolean = isSameDay(now().plusDays(-1))

    fun isThisYear(): Boolean = toCalendar().get(Calendar.YEAR) == now().toCalendar().get(Calendar.YEAR)

    /** The same time of day, the given number of calendar days later (earlier when negative). */
    fun plusDays(days: Int): Timestamp {
        val calendar = toCalendar()
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return Timestamp(calendar.timeInMillis)
    }

    fun plusDays(days: Long): Timestamp = plusDays(days.toInt())

    /** Whole hours from this time to [other]. */
    fun diffInHours(other: Timestamp): Long = TimeUnit.MILLISECONDS.toHours(other.millis - millis)

    fun addDays(days: Int): Timestamp = plusDays(days)

    fun addWeeks(weeks: Int): Timestamp = plusDays(weeks * 7)

    fun startOfDay(): Timestamp {
        val calendar = toCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return Timestamp(calendar.timeInMillis)
    }

    /** The same day at the given hour, minute and second of the day (milliseconds cleared). */
    fun withTime(hour: Int, minute: Int, second: Int): Timestamp {
        val calendar = toCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)
        calendar.set(Calendar.MILLISECOND, 0)
        return Timestamp(calendar.timeInMillis)
    }

    /** The day this timestamp lies in, as its start. */
    fun toDay(): Timestamp = startOfDay()

    /** This day at the given time of day, under the name the Health Connect import uses. */
    fun atTime(hour: Int, minute: Int, second: Int): Timestamp = withTime(hour, minute, second)

    /** Whether this carries a time of day: false for a bare date, which lies at midnight. */
    val hasTime: Boolean
        get() = millis != startOfDay().millis

    /** The day without its time of day, under the name the week pager uses. */
    fun withoutTime(): Timestamp = startOfDay()

    /** Calendar days from this day to the day of [other]; negative when [other] lies before. */
    fun daysUntil(other: Timestamp): Int = other.getEpochDay() - getEpochDay()

    /** This day at the given time of day, under the name the day list uses. */
    fun truncateTime(hour: Int, minute: Int, second: Int): Timestamp = withTime(hour, minute, second)

    /** Whether this falls on the day of [other] or a later day. */
    fun isEqualOrAfterDay(other: Timestamp): Boolean = startOfDay().millis >= other.startOfDay().millis

    /** Calendar days from this day to the day of [other]; negative when [other] lies before. */
    fun daysBetween(other: Timestamp): Int =
        Math.round((other.startOfDay().millis - startOfDay().millis) / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()

    /** This moment in whole seconds, as the server keeps it. */
    fun normalized(): Timestamp = Timestamp(millis - millis % 1000)

    /** The week this timestamp lies in, as its start. */
    fun toWeek(): Timestamp = startOfWeek()

    /** The last millisecond of the day. */
    fun endOfDay(): Timestamp = Timestamp(startOfDay().plusDays(1).millis - 1)

    /** The start of the first day of this week, by the locale's first day of the week. */
    fun startOfWeek(): Timestamp {
        val calendar = startOfDay().toCalendar()
        val offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
        calendar.add(Calendar.DAY_OF_YEAR, -offset)
        return Timestamp(calendar.timeInMillis)
    }

    fun endOfWeek(): Timestamp = Timestamp(startOfWeek().plusDays(7).millis - 1)

    /** Calendar.DAY_OF_WEEK of this timestamp (Sunday is 1). */
    fun getDayOfWeek(): Int = toCalendar().get(Calendar.DAY_OF_WEEK)

    fun dayOfWeek(): Int = getDayOfWeek()

    val calendar: Calendar
        get() = toCalendar()

    fun getTimeInMillis(): Long = millis

    /** Calendar.DAY_OF_MONTH of this timestamp (the first is 1). */
    fun getDayOfMonth(): Int = toCalendar().get(Calendar.DAY_OF_MONTH)

    fun dayOfMonth(): Int = getDayOfMonth()

    /** Calendar.MONTH of this timestamp (January is 0). */
    fun getMonth(): Int = toCalendar().get(Calendar.MONTH)

    /** Days since 1970-01-01 in the local time zone. */
    fun getEpochDay(): Int {
        val calendar = toCalendar()
        val localMillis = millis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        return Math.floorDiv(localMillis, TimeUnit.DAYS.toMillis(1)).toInt()
    }

    /** Weeks since the epoch, counted in weeks that start on Monday (1970-01-01 lies in week 0). */
    fun getEpochWeek(): Int = Math.floorDiv(getEpochDay() + 3, 7)

    fun isCurrentWeek(): Boolean = startOfWeek() == now().startOfWeek()

    fun isSameWeek(other: Timestamp): Boolean = startOfWeek() == other.startOfWeek()

    /** The local date as "yyyy-MM-dd". */
    fun toDateString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(toDate())

    override fun compareTo(other: Timestamp): Int = millis.compareTo(other.millis)

    override fun equals(other: Any?): Boolean = other is Timestamp && other.millis == millis

    override fun hashCode(): Int = millis.hashCode()

    override fun toString(): String = millis.toString()

    companion object Factory {

        @JvmStatic
        fun now(): Timestamp = Timestamp(System.currentTimeMillis())

        @JvmStatic
        fun getNow(): Timestamp = now()

        /** Today, as the start of the day: the day the date pickers start on. */
        @JvmStatic
        fun smartDate(): Timestamp = now().startOfDay()

        @JvmStatic
        fun current(): Timestamp = now()

        @JvmStatic
        fun getCurrentTimestamp(): Timestamp = now()

        /** Now, moved by the number of calendar days (back when negative). */
        @JvmStatic
        fun offsetInDays(days: Int): Timestamp = now().plusDays(days)

        @JvmStatic
        fun daysFromNow(days: Int): Timestamp = offsetInDays(days)

        @JvmStatic
        fun fromMillis(millis: Long): Timestamp = Timestamp(millis)

        @JvmStatic
        fun create(millis: Long): Timestamp = Timestamp(millis)

        @JvmStatic
        fun of(millis: Long): Timestamp = Timestamp(millis)

        @JvmStatic
        fun getInstance(millis: Long): Timestamp = Timestamp(millis)

        @JvmStatic
        fun fromSeconds(seconds: Long): Timestamp = Timestamp(TimeUnit.SECONDS.toMillis(seconds))

        fun fromSeconds(seconds: Int): Timestamp = fromSeconds(seconds.toLong())

        @JvmStatic
        fun fromCalendar(calendar: Calendar): Timestamp = Timestamp(calendar.timeInMillis)

        @JvmStatic
        fun toCalendar(timestamp: Timestamp): Calendar = timestamp.toCalendar()

        @JvmStatic
        fun calendarOf(timestamp: Timestamp): Calendar = timestamp.toCalendar()

        @JvmStatic
        fun getCalendar(millis: Long): Calendar = Timestamp(millis).toCalendar()
    }
}
