package app.alarm

import android.app.Notification

/** The daily verse notification that AlarmReceiver posted last. */
object NotificationHolder {
    var notification: Notification? = null
}
