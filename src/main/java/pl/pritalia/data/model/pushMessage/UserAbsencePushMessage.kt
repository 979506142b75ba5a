/*
 * Builds a typeless user absence notification that opens the splash screen under the fixed id
 * -300, so each new absence message reuses that one notification id.
 */
package pl.pritalia.data.model.pushMessage

import android.content.Context

import org.json.JSONObject

class UserAbsencePushMessage(context: Context, fallbackTitle: String?, fallbackBody: String?, resultJsonObject: JSONObject?) : BasePushMessage(context, fallbackTitle, fallbackBody, resultJsonObject) {

  init {
    // Type
    type = null
    destinationIntent = getSplashDestinationIntent()
    notificationId = -300
    contentIntent = getPreparedContentIntent(destinationIntent, notificationId)
  }

  override fun toString(): String {
    return "title = $title\n" +
      "body = $body"
  }

}
