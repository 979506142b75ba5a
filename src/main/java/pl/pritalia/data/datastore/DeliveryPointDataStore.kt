/*
 * Persists one delivery point string in private SharedPreferences, named after the app name
 * resource, so it survives restarts. Saving and reading share one fixed key.
 */
package pl.pritalia.data.datastore

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import pl.pritalia.R

class DeliveryPointDataStore @Inject constructor(@ApplicationContext context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)

    fun saveDeliveryPoint(deliveryPoint: String) {
        prefs.edit().putString(DELIVERY_POINT, deliveryPoint).apply()
    }

    /**
     * Returns null until a value has been saved.
     */
    fun getDeliveryPoint(): String? {
        return prefs.getString(DELIVERY_POINT, null)
    }

    companion object {
        private const val DELIVERY_POINT = "DELIVERY_POINT"
    }
}
