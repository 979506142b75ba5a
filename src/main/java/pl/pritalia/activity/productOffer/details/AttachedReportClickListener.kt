/*
 * Click handler that starts SystemRequestActivity from the details activity, with a boolean
 * "REPORT" extra set to true.
 */
package pl.pritalia.activity.productOffer.details

import android.content.Intent
import android.view.View
import android.widget.TextView
import pl.pritalia.activity.systemRequest.SystemRequestActivity

class AttachedReportClickListener(private val targetView: View?, private val activity: ProductOfferDetailsActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws ClassCastException unless targetView is a TextView, including when it is null.
        targetView as TextView
        val intent = Intent(activity, SystemRequestActivity::class.java)
        intent.putExtra("REPORT", true)
        activity.startActivity(intent)
    }
}
