/*
 * Returns the Firebase Cloud Messaging push token, or null on any failure or timeout. When
 * forceRefresh is set, it first deletes the current token so a new one is issued.
 */
package pl.pritalia.util.extension

import android.util.Log
import com.norvilin.library.flog.Flog
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.TimeUnit

suspend fun FirebaseMessaging.getOrRefreshPushToken(forceRefresh: Boolean): String? {
    if (forceRefresh) {
        val deleteTask = FirebaseMessaging.getInstance().deleteToken()
        try {
            // Tasks.await blocks this thread for up to 60 seconds and throws if called on the main
            // thread. A timeout or error is only logged here; the isSuccessful check below then
            // returns null.
            Tasks.await(deleteTask, 60, TimeUnit.SECONDS)
        } catch (e: Exception) {
            Log.e("FIREBASE_MESSAGING", e.message.toString())
        }
        if (!deleteTask.isSuccessful) return null
    }
    return try {
        val getTokenTask = FirebaseMessaging.getInstance().token
        Tasks.await(getTokenTask, 60, TimeUnit.SECONDS)
        val firebaseMessagingPushToken = if (getTokenTask.isComplete && getTokenTask.isSuccessful) getTokenTask.result else null
        // Logs only whether a token arrived, never its value. Any exception, including a timeout,
        // yields null.
        Flog.a("FirebaseMessagingEXT", "[FCM_TAG] [getOrRefreshPushToken] forceRefresh -> $forceRefresh")
        Flog.a("FirebaseMessagingEXT", "[FCM_TAG] [getOrRefreshPushToken] firebaseMessagingPushToken received -> ${firebaseMessagingPushToken != null}")
        firebaseMessagingPushToken
    } catch (_: Exception) { null }
}
