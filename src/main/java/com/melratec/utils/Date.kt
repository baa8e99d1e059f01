package com.melratec.utils

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// Timestamps are Unix time in seconds unless a name says milliseconds.

private const val SECONDS_PER_DAY = 24 * 60 * 60L

/**
 * Integer division drops the milliseconds.
 */
val Date.timestamp: Long
    get() = time / 1000

val Calendar.timestamp: Long
    get() = timeInMillis / 1000

val Long.timestampDate: Date
    get() = Date(this * 1000)

/**
 * True once the timestamp lies in the past.
 */
val Long.expired: Boolean
    get() = this < Date().timestamp

/**
 * Whole days from this date until now; negative for a date in the future.
 */
val Date.daysSince: Int
    get() = TimeUnit.MILLISECONDS.toDays(Date().time - time).toInt()

/**
 * Builds a new calendar on every read, so the apply blocks below never change the Date itself.
 */
val Date.calendar: Calendar
    get() = Calendar.getInstance().also { it.time = this }

val Date.startOfDayTimestamp: Long
    get() = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timestamp

/**
 * The last second of the day. The .999 is dropped when the value is converted to seconds.
 */
val Date.endOfDayTimestamp: Long
    get() = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.timestamp

/**
 * Adds a calendar day, so the wall-clock time stays the same across a daylight-saving change.
 */
val Date.nextDay: Date
    get() = calendar.apply { add(Calendar.DAY_OF_MONTH, 1) }.time

fun sameDay(first: Date, second: Date): Boolean {
    val a = first.calendar
    val b = second.calendar
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}

fun sameMonth(first: Date, second: Date): Boolean {
    val a = first.calendar
    val b = second.calendar
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
}

/**
 * Uses a fixed 86400 seconds per day. Across a daylight-saving change, the local time moves by an
 * hour.
 */
fun Long.timestampAddDays(days: Int): Long = this + days * SECONDS_PER_DAY

fun Long.timestampFormat(pattern: String): String = timestampDate.format(pattern)

/**
 * Uses the device's default time zone and locale, as do all the formatters below.
 */
fun Long.timestampToFullDate(): String = timestampFormat("dd/MM/yyyy HH:mm")

fun Long.timestampToShortDate(): String = timestampFormat("dd/MM/yyyy")

fun Long.timestampToTime(): String = timestampFormat("HH:mm")

fun Long.timestampToDay(): String = timestampFormat("dd MMM yyyy")

fun Long.timestampToWeekDay(): String = timestampFormat("EEEE")

fun Long.timestampToISO(): String = timestampFormat("yyyy-MM-dd")

fun Long.getTimestampCalendar(): Calendar = timestampDate.calendar

fun getTimestampMilisCalendar(millis: Long): Calendar = Calendar.getInstance().also { it.timeInMillis = millis }

/**
 * A new formatter per call, since a SimpleDateFormat must not be shared between threads.
 */
fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

fun Date.toISO(): String = format("yyyy-MM-dd")

fun toShortTime(date: Date): String = date.format("HH:mm")

fun Date.getMsUntilNow(): Long = Date().time - time

/**
 * Formats a number of seconds as hours and minutes, e.g. 4500 gives "1h 15m".
 */
fun Long.secondsRangeToTime(): String {
    val hours = this / 3600
    val minutes = this % 3600 / 60
    return if (hours > 0) "${hours}h ${minutes}m" else "${minutes}m"
}

/**
 * Formats a number of seconds as hours, minutes and seconds, e.g. 4510 gives "01:15:10".
 */
fun secondsRangeToHmsTime(seconds: Long): String =
    String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)

/**
 * month is zero-based as in Calendar, so January is 0. This sets the receiver itself.
 */
fun Calendar.from(year: Int, month: Int, dayOfMonth: Int, hourOfDay: Int, minute: Int, second: Int): Calendar = apply {
    set(year, month, dayOfMonth, hourOfDay, minute, second)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Sets this calendar to the date written in [text] with [pattern]; an unparseable text sets it to
 * one second before 1970, a negative timestamp.
 */
fun Calendar.from(text: String, pattern: String): Calendar = apply {
    time = text.toDate(pattern) ?: Date(-1000)
}

fun fromHoursMinutes(date: Date, hours: Int, minutes: Int): Date = date.calendar.apply {
    set(Calendar.HOUR_OF_DAY, hours)
    set(Calendar.MINUTE, minutes)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time

/**
 * This date at the time of day written as "HH:mm:ss"; null when the time can't be read.
 */
fun Date.fromTime(time: String): Date? {
    // Only the hour, minute and second of the parsed time are kept; its 1970 date part is
    // discarded.
    val parsed = time.toDate("HH:mm:ss")?.calendar ?: return null
    return fromHoursMinutes(this, parsed.get(Calendar.HOUR_OF_DAY), parsed.get(Calendar.MINUTE)).calendar.apply {
        set(Calendar.SECOND, parsed.get(Calendar.SECOND))
    }.time
}

/**
 * The time of day of this date: "HH:mm:ss" as the API takes it, or "HH:mm" for display.
 */
fun Date.fromTime(api: Boolean): String = format(if (api) "HH:mm:ss" else "HH:mm")

/**
 * Today at the time of day written as "HH:mm:ss" (or "HH:mm").
 */
fun String.getTimeToDate(): Date? = Date().fromTime(if (length == 5) "$this:00" else this)

/**
 * Works on a clone, so the receiver is left unchanged. The from functions above change the
 * receiver instead.
 */
fun Calendar.addDays(days: Int): Calendar = (clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, days) }

fun Calendar.addMinutes(minutes: Int): Calendar = (clone() as Calendar).apply { add(Calendar.MINUTE, minutes) }

fun String.toDate(pattern: String): Date? = try {
    // Text after a matching start is ignored. Any parse failure gives null.
    SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
} catch (e: Exception) {
    null
}

/**
 * Converts a local "yyyy-MM-dd HH:mm:ss" date to the same format in UTC; other text is returned
 * as it is.
 */
fun String.getUtc(): String {
    val pattern = "yyyy-MM-dd HH:mm:ss"
    val date = toDate(pattern) ?: return this
    // The input is read in the default zone. Locale.US keeps the digits ASCII in the output.
    return SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}

/**
 * Uses the default locale's currency symbol and grouping.
 */
fun Double.getCurrencyFormatted(): String = NumberFormat.getCurrencyInstance(Locale.getDefault()).format(this)
