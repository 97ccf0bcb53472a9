/*
 * Turns a timestamp into short relative text. It compares local day numbers for now and the date,
 * picks a wording by that difference, and builds the clock time once so any branch can reuse it.
 * Strings come from resources through ss; dates and times go through a fresh SimpleDateFormat in
 * the default locale.
 */
package com.lorrotix.ai.utils.time

import com.lorrotix.ai.R
import com.lorrotix.ai.app.ss
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    fun getDateTime(ms: Long): Date = Date(ms)

    /**
     * Short text for date relative to now: "just now" within a minute, the time today, "yesterday",
     * the weekday within the last week, else the date (with the year only when it isn't this
     * year). mustIncludeTime adds the time after yesterday, weekday and date; timeWithSegment puts
     * the part of the day (morning, afternoon ...) before a time.
     */
    fun getTimeStringAutoShort2(date: Date, mustIncludeTime: Boolean, timeWithSegment: Boolean): String {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { time = date }
        // A difference of whole local days, not elapsed time: 23:59 yesterday against 00:01 today
        // gives 1 though only two minutes apart. A future date gives a negative number and falls
        // through to the date branches.
        val days = dayNumber(now) - dayNumber(then)
        val hour = then.get(Calendar.HOUR_OF_DAY)
        val time = (if (timeWithSegment) ss(
            when {
                hour < 6 -> R.string.time_Early_Morning
                hour < 12 -> R.string.time_Morning
                hour < 13 -> R.string.time_Noon
                hour < 18 -> R.string.time_Afternoon
                else -> R.string.time_Evening
            }
        ) + " " else "") + format("HH:mm", date)
        val day = when {
            // Needs the date to be today, not in the future, and under 60,000 ms old; this and the
            // next branch return early, so mustIncludeTime has no effect on them.
            days == 0L && now.timeInMillis - date.time in 0L until 60_000L -> return ss(R.string.time_just_now)
            days == 0L -> return time
            days == 1L -> ss(R.string.time_yesterday)
            days in 2L..6L -> ss(
                when (then.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.MONDAY -> R.string.time_monday
                    Calendar.TUESDAY -> R.string.time_tuesday
                    Calendar.WEDNESDAY -> R.string.time_wednesday
                    Calendar.THURSDAY -> R.string.time_thursday
                    Calendar.FRIDAY -> R.string.time_friday
                    Calendar.SATURDAY -> R.string.time_saturday
                    else -> R.string.time_sunday
                }
            )
            // Seven or more days back, and every future date, shows month and day, with the year
            // only when it differs from now's.
            now.get(Calendar.YEAR) == then.get(Calendar.YEAR) -> format("MM-dd", date)
            else -> format("yyyy-MM-dd", date)
        }
        return if (mustIncludeTime) "$day $time" else day
    }

    /**
     * A new formatter on each call, so no formatter instance is shared between calls.
     */
    private fun format(pattern: String, date: Date) = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /**
     * Days since the epoch in the local time zone.
     */
    private fun dayNumber(c: Calendar) =
        (c.timeInMillis + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86_400_000L
}
