/*
 * Checks the rules behind the request language code and the time texts, under a zh-rCN
 * configuration. getLanguage falls back to "en" with nothing stored and no screen open, and uses
 * the open screen's locale otherwise. A stored language and country win over both. timeFormat and
 * timeRangeFormat take their strings from the top screen, so one is built first.
 */
package com.lorrotix.ai.settings

import android.app.Activity
import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.app.timeFormat
import com.lorrotix.ai.app.timeRangeFormat
import com.lorrotix.ai.resetAppConfig
import com.lorrotix.ai.utils.language.LanguageUtils
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules under J15 and J14: language codes for the requests and the time texts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class RulesTest {
    @Test
    fun languageCodes() {
        resetAppConfig()
        // With no screen open, there is no locale to follow, so the code is "en".
        assertEquals("en", LanguageUtils.getLanguage()) // nothing stored and no screen open
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals("zh-cn", LanguageUtils.getLanguage()) // nothing stored: the open screen's locale
        // Chinese for TW, HK or MO maps to zh-tw and Chinese for CN to zh-cn; any other pair, such
        // as fr-FR, falls back to en.
        for ((stored, code) in listOf("zh" to "TW" to "zh-tw", "zh" to "HK" to "zh-tw", "zh" to "MO" to "zh-tw",
            "zh" to "CN" to "zh-cn", "en" to "US" to "en", "fr" to "FR" to "en")) {
            AppConfig.language = stored.first
            AppConfig.country = stored.second
            assertEquals(code, LanguageUtils.getLanguage())
        }
    }

    @Test
    fun timeTexts() {
        resetAppConfig()
        val a = Robolectric.buildActivity(Activity::class.java).setup().get() // the texts come from the top screen
        while (LocalTime.now().toSecondOfDay() < 61) Thread.sleep(1000) // the first minute of a day is "just now" for midnight
        val day = LocalDate.now().atStartOfDay(ZoneId.systemDefault())
        val nowS = System.currentTimeMillis() / 1000
        assertEquals(a.getString(R.string.time_just_now), (nowS - 5).timeFormat())
        assertEquals("00:00", day.toEpochSecond().timeFormat())
        // A value in milliseconds gives the same "00:00" as in seconds.
        assertEquals("00:00", (day.toEpochSecond() * 1000).timeFormat()) // milliseconds are told apart from seconds
        assertEquals(a.getString(R.string.time_yesterday) + " 12:00", day.minusDays(1).withHour(12).toEpochSecond().timeFormat())
        val d3 = day.minusDays(3).withHour(9).withMinute(30)
        val weekdays = listOf(R.string.time_monday, R.string.time_tuesday, R.string.time_wednesday, R.string.time_thursday,
            R.string.time_friday, R.string.time_saturday, R.string.time_sunday)
        // dayOfWeek.value runs 1 for Monday to 7 for Sunday, so subtracting 1 indexes the list.
        assertEquals(a.getString(weekdays[d3.dayOfWeek.value - 1]) + " 09:30", d3.toEpochSecond().timeFormat())
        // Uses January 1 of this year, or December 31 when today is in the year's first week, so
        // the date is never within the recent days and shows as MM-dd.
        val sameYear = (if (day.dayOfYear > 7) day.withDayOfYear(1) else day.withMonth(12).withDayOfMonth(31)).withHour(8)
        assertEquals(DateTimeFormatter.ofPattern("MM-dd").format(sameYear) + " 08:00", sameYear.toEpochSecond().timeFormat())
        val lastYear = day.withDayOfYear(1).minusYears(1).withHour(8)
        // An earlier year shows the full date with its year.
        assertEquals("${lastYear.year}-01-01 08:00", lastYear.toEpochSecond().timeFormat())

        val nowMs = System.currentTimeMillis()
        for ((days, text) in listOf(-1 to R.string.time_in_3day, 1 to R.string.time_in_3day, 5 to R.string.time_in_1week,
            20 to R.string.time_in_1month, 60 to R.string.time_in_3month, 120 to R.string.time_in_halfyear,
            300 to R.string.time_in_1year, 400 to R.string.time_year_ago)) {
            // Each offset is in days before now (-1 is a day ahead); 1 day and -1 both give
            // time_in_3day, 5 gives a week, and 400 gives time_year_ago.
            assertEquals(a.getString(text), (nowMs - days * 86_400_000L).timeRangeFormat())
        }
    }
}
