/*
 * Opens SystemRequestActivity in report mode by putting "REPORT" = true into the intent before
 * starting it from the details activity.
 */
package pl.pritalia.activity.productOffer.details

import android.content.Intent
import android.view.View
import android.widget.TextView
import pl.pritalia.activity.systemRequest.SystemRequestActivity

class ReportClickListener(private val targetView: View?, private val activity: ProductOfferDetailsActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws ClassCastException if targetView is null or not a TextView.
        targetView as TextView
        val intent = Intent(activity, SystemRequestActivity::class.java)
        intent.putExtra("REPORT", true)
        activity.startActivity(intent)
    }
}
