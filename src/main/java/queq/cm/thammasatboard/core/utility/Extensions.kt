/*
 * Small extensions shared by the UI: recolouring a shape background, showing the version with a
 * server prefix, formatting API timestamps as HH:mm, placing a time slot against the clock,
 * joining booking names, and detecting whether AutoRunService is enabled. The time checks compare
 * zero-padded HH:mm strings lexicographically, which orders them like clock times within a single
 * day.
 */
package queq.cm.thammasatboard.core.utility

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Calendar

import queq.cm.thammasatboard.domain.board.RawBookingEntity
import queq.cm.thammasatboard.domain.board.TimeSlotEntity

/**
 * These extension functions simply reduce code duplication and make code easier to read
 */

fun View.setGradientDrawable(color: Int) {
    (background.mutate() as GradientDrawable).setColor(ContextCompat.getColor(context, color))
}

/**
 * Shows 'U 1.0.10' when the UAT server is selected and 'V 1.0.10' otherwise; the version number is
 * fixed text here.
 */
fun TextView.setAppVersion(preferences: SharedPreferencesManager) {
    val prefix = getServerPrefix(preferences)
    text = "$prefix 1.0.10"
}

private fun getServerPrefix(preferences: SharedPreferencesManager): String =
    if(preferences.getServer() == SERVER_UAT) "U" else "V"

/**
 * The quoted 'Z' is matched as a literal, so the timestamp is read in the default time zone and
 * its hours and minutes come back unchanged. parse throws ParseException for any other layout.
 */
fun String.convertJsonTime(): String =
    SimpleDateFormat("HH:mm").format(
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(trim()))

fun TimeSlotEntity.isCurrentTimeSlot(): Boolean {
    val simpleDateFormat = SimpleDateFormat("HH:mm")
    val calendar = Calendar.getInstance()
    val timeNow = simpleDateFormat.format(calendar.time)
    // time must hold 'start – end' split on an en dash. A slot '09:00 – 10:00' is current from
    // 09:00 up to, but not including, 10:00. Without the dash, index 1 throws
    // IndexOutOfBoundsException.
    return timeNow.compareTo(time.split("–")[0].trim()) >= 0 &&
            timeNow.compareTo(time.split("–")[1].trim()) < 0
}

fun TimeSlotEntity.isLessThanCurrentTime(): Boolean {
    val simpleDateFormat = SimpleDateFormat("HH:mm")
    val calendar = Calendar.getInstance()
    val timeNow = simpleDateFormat.format(calendar.time)
    // True once the slot's end has been reached, so at 10:00 the '09:00 – 10:00' slot counts as
    // past and no longer as current.
    return timeNow.compareTo(time.split("–")[1].trim()) >= 0
}

fun RawBookingEntity.combineName() = "${first_name.trim()} ${last_name.trim()}"

/**
 * Reads the global accessibility switch, then scans the colon-separated list of enabled services
 * for 'package/canonical class name' of AutoRunService, ignoring case. A missing setting, a
 * disabled switch or no match all yield false.
 */
fun Context.isAccessibilityOn(): Boolean {
    var accessibilityEnabled = 0
    try {
        accessibilityEnabled =
            Settings.Secure.getInt(applicationContext.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED)
    } catch (e: Settings.SettingNotFoundException) {
        return false
    }

    if (accessibilityEnabled == 1) {
        val settingValue = Settings.Secure.getString(applicationContext.contentResolver,
                                                     Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')

        if (settingValue != null) {
            mStringColonSplitter.setString(settingValue)
            while (mStringColonSplitter.hasNext()) {
                val accessibilityService = mStringColonSplitter.next()
                if (accessibilityService.equals("$packageName/${AutoRunService::class.java.canonicalName}", true)) {
                    return true
                }
            }
        }
    }

    return false
}
