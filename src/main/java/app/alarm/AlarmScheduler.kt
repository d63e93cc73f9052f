/*
 * Schedules a daily repeating broadcast to AlarmReceiver and logs the requested start time as an
 * analytics event. scheduleDailyAlarm gets its PendingIntent from createPendingIntent, which puts
 * the trigger time into the intent as an extra.
 */
package app.alarm

import ajl.com.bible.ui.daily_verse.AlarmReceiver
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

object AlarmScheduler {

    lateinit var firebaseAnalytics: FirebaseAnalytics

    fun scheduleDailyAlarm(timeinMillis: Long, context: Context) {

        firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Inexact repeating lets the system batch the alarm, so delivery can drift from
        // timeinMillis, and RTC_WAKEUP wakes the device when it fires.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            timeinMillis,
            AlarmManager.INTERVAL_DAY,
            createPendingIntent(timeinMillis, context)
        )
        Log.e("alarm", "initiated - $timeinMillis")
        val bundle = Bundle()
        bundle.putLong("alarm_time", timeinMillis)
        firebaseAnalytics.logEvent("alarm", bundle)
    }

    fun createPendingIntent(timeinMillis: Long, context: Context): PendingIntent {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("KEY_TRIGGER_TIME", timeinMillis)
        // A fixed request code of 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so
        // scheduling again replaces the earlier alarm and its extra.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
